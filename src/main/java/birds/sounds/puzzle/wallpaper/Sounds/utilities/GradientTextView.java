/*
 * Draws its text twice per frame, first with a black shadow and no shader, then with a vertical
 * blue-to-red gradient and no shadow.
 */
package birds.sounds.puzzle.wallpaper.Sounds.utilities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

@SuppressLint("DrawAllocation")
public class GradientTextView extends AppCompatTextView {


    public GradientTextView(Context context) {
        super(context);
    }

    public GradientTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GradientTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        // First pass draws the shadow only, second pass draws the gradient text on top
        getPaint().setShadowLayer(20, 1, 5, Color.BLACK);
        // Clears the gradient that the previous frame's second pass left on the shared paint.
        getPaint().setShader(null);
        super.onDraw(canvas);
        getPaint().clearShadowLayer();

        // From y = height to 0: blue at the bottom, red at the top; CLAMP holds the end colors
        // beyond that span.
        getPaint().setShader(new LinearGradient(0, this.getHeight(), 0, 0, Color.BLUE, Color.RED, Shader.TileMode.CLAMP));
        super.onDraw(canvas);

    }

}
