/*
 * Asks the user to confirm quitting. The OK button finishes with RESULT_OK. The cancel button
 * finishes without setting a result, so the caller gets RESULT_CANCELED (0).
 */
package birds.sounds.puzzle.wallpaper.Puzzle;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import birds.sounds.puzzle.wallpaper.R;

/**
 * Exit confirmation dialog.
 * It Returns either RESULT_OK or 0
 */
public class ExitDialogActivity extends Activity implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_dlg_ok) {
            setResult(RESULT_OK);
            finish();
        } else if (v.getId() == R.id.btn_dlg_cancel) {
            //--- CANCEL
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both buttons share onClick, which tells them apart by view id.
        setContentView(R.layout.view_dialg_quite);

        Button okButton = findViewById(R.id.btn_dlg_ok);
        okButton.setOnClickListener(this);

        Button cancelButton = findViewById(R.id.btn_dlg_cancel);
        cancelButton.setOnClickListener(this);
    }
}
