/*
 * Turns the sound URL from the "sound_url" extra into a local file and a default tone. onCreate
 * shapes the window, builds the download folder path and attaches listeners to the done, cancel,
 * ringtone, alarm and notification views. When the file is missing, downloadAndSetRingtone queues
 * a download to that folder. It then replaces the MediaStore row for the file's path and makes the
 * new row the default for the given RingtoneManager type. Permission results chain by request
 * code: READ_CONTACTS on 1 leads to WRITE_CONTACTS on 2 and then openContactPicker, while 888
 * handles storage.
 */
package birds.sounds.puzzle.wallpaper.Sounds;

import android.Manifest.permission;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import birds.sounds.puzzle.wallpaper.R;

import java.io.File;

public class Setting extends AppCompatActivity {
    private LinearLayout ringtoneLayout,alarmLayout,notificationLayout;

    /**
     * Folder for downloaded tones, set in onCreate to a "Birds Sounds" directory under external
     * storage, ending with a slash.
     */
    private String saveDir = "";

    /**
     * Last path segment of soundUrl, set by downloadAndSetRingtone and used as both the local file
     * name and the download title.
     */
    private String fileName ="";

    private String soundUrl ="";
    //button
    private Button doneButton,cancelButton;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        //set screen orientation
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The window fills the width but only wraps its content in height, and the screen stays on
        // while this activity shows.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);



        //get data which is passed trough intent
        soundUrl = getIntent().getStringExtra("sound_url");

        //specify download path
        saveDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Birds Sounds/";

        //initialize buttons


        doneButton = findViewById(R.id.btn_done);
        doneButton.setOnClickListener(new FinishSettingListener(this));

        cancelButton = findViewById(R.id.btn_cancel);
        cancelButton.setOnClickListener(new FinishSettingButtonListener(this));

        //Initialize layouts
        ringtoneLayout = findViewById(R.id.setringtone);
        ringtoneLayout.setOnClickListener(new RingtoneClickListener(this));

        alarmLayout = findViewById(R.id.setalarmtone);
        alarmLayout.setOnClickListener(new AlarmSoundClickListener(this));

        notificationLayout = findViewById(R.id.setnotificationtone);
        notificationLayout.setOnClickListener(new NotificationSoundClickListener(this));

    }

    /**
     * True only when WRITE_EXTERNAL_STORAGE is already granted.
     */
    final boolean hasStoragePermission() {
        return ContextCompat.checkSelfPermission(this, permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Both branches request WRITE_EXTERNAL_STORAGE under code 888, which
     * onRequestPermissionsResult handles; an exception shows a toast.
     */
    final void requestStoragePermission() {
        try {
            if (ActivityCompat.shouldShowRequestPermissionRationale(
                    this, permission.WRITE_EXTERNAL_STORAGE)) {
                ActivityCompat.requestPermissions(this,
                        new String[]{permission.WRITE_EXTERNAL_STORAGE}, 888);
            } else ActivityCompat.requestPermissions(this,
                    new String[]{permission.WRITE_EXTERNAL_STORAGE}, 888);
        }catch (Exception e){
            Toast.makeText(this, "first", Toast.LENGTH_LONG).show();

        }
    }
    /**
     * Same full-width, untitled dialog as in Player; touches outside don't dismiss it.
     */
    public void showPermissionDialog(boolean denied, String dialogText) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.flash_light_access_dailog);
        Window window = dialog.getWindow();
        window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        dialog.setCanceledOnTouchOutside(false);
        final TextView txt_message = dialog.findViewById(R.id.text_id);
        txt_message.setText(dialogText);
        final Button button_notAllow = dialog.findViewById(R.id.notAllow);
        Button button_setting = dialog.findViewById(R.id.Setting);
        button_setting.setOnClickListener(new SettingConfirmListener(this,dialog));
        button_notAllow.setOnClickListener(new DialogDismissListener(this,dialog));
        dialog.show();
    }


    //function to set sound as tone or alarm
    void downloadAndSetRingtone(String toneType,int ringtonetype){

        //get url of sound
        String url = soundUrl;

        //get final file name from url after splitting
        fileName = url.substring(url.lastIndexOf("/") + 1);

        //create the download folder if missing
        File file = new File(saveDir);
        // mkdirs also creates any missing parent folders.
        if (!file.exists()) {
            file.mkdirs();
        }

        // The name is the text after the last slash, so ".../calls/robin.mp3" gives "robin.mp3"; a
        // URL with no slash is used whole, since lastIndexOf returns -1 and the substring starts
        // at 0.
        File myFile = new File(file, fileName);


        // A file already at that path is reused and no download is queued, so choosing the same
        // sound again downloads nothing.
        if(!myFile.exists()){
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            request.setDescription("is Downloaded");
            request.setTitle(fileName);

            // let the media scanner pick up the downloaded file
            request.allowScanningByMediaScanner();


            // save the file at the path the media entry below records
            request.setDestinationUri(Uri.fromFile(myFile));


            // queue the download
            DownloadManager manager = (DownloadManager) this.getSystemService(DOWNLOAD_SERVICE);
            // enqueue returns at once while the download runs in the background, so the media
            // entry below is written before the file may exist.
            manager.enqueue(request);
        }


        // The row records the file path and marks the sound as ringtone, notification, alarm and
        // music at once, whatever toneType was chosen.
        ContentValues values = new ContentValues();

        values.put(MediaStore.MediaColumns.DATA, myFile.getAbsolutePath());
        values.put(MediaStore.MediaColumns.TITLE, myFile.getName());
        values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
        values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
        values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
        values.put(MediaStore.Audio.Media.IS_ALARM, true);
        values.put(MediaStore.Audio.Media.IS_MUSIC, true);

        // Any earlier row for the same path is deleted first, so repeating the choice leaves a
        // single entry and insert returns a fresh URI.
        getContentResolver().delete(MediaStore.Audio.Media.getContentUriForPath(myFile.getAbsolutePath()), MediaStore.MediaColumns.DATA + "=?", new String[]{myFile.getAbsolutePath()});
        Uri newUri = this.getContentResolver().insert(MediaStore.Audio.Media.getContentUriForPath(myFile.getAbsolutePath()), values);

        // set the chosen default tone
        RingtoneManager.setActualDefaultRingtoneUri(this.getApplicationContext(), ringtonetype, newUri);

        // The default chosen by ringtonetype is already set; for example, a toneType of "Alarm"
        // shows "Alarm Set Successfully".
        Toast.makeText(this, toneType + " Set Successfully", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results with no entries are ignored for every request code.
        if (grantResults.length >= 1) {
            if (requestCode == 1) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Above API M a read grant leads on to the WRITE_CONTACTS request under code
                    // 2; checkSelfPermission exists only from M, which the version test guards.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M
                            && checkSelfPermission(permission.WRITE_CONTACTS)
                            != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(Setting.this, new String[]{permission.WRITE_CONTACTS}
                                , 2);
                    }
                } else {
                    // A refusal repeats the READ_CONTACTS request under the same code.
                    ActivityCompat.requestPermissions(Setting.this, new String[]{permission.READ_CONTACTS}
                            , 1);
                }
            }else if(requestCode == 2) {
                // A write grant opens the picker; a refusal repeats the request under code 2.
                if(grantResults[0] == PackageManager.PERMISSION_GRANTED){
                    openContactPicker();
                }else {
                    ActivityCompat.requestPermissions(Setting.this, new String[]{permission.WRITE_CONTACTS}
                            , 2);
                }
            }
            else if (requestCode == 888) {
                try {
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        Toast.makeText(Setting.this, "Permission granted now you can use Flash on CALL", Toast.LENGTH_LONG).show();
                    }else if (grantResults.length > 0
                            && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                        // On denial the app details screen opens, then opens again for a result
                        // with code 1, which onActivityResult answers.
                        Setting.this.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.parse("package:" + getPackageName())));

                        Setting.this.startActivityForResult(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.parse("package:" + getPackageName())),1);
                    }else {
                        Toast.makeText(Setting.this, "Never show the permission", Toast.LENGTH_LONG).show();
                    }
                }catch (Exception e){
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // With resultCode and requestCode both 1, the screen restarts as a new Setting and this
        // instance finishes; other results do nothing.
        if(resultCode == 1){
            if(requestCode==1){
                Intent intent = new Intent(Setting.this, Setting.class);
                startActivity(intent);
                finish();
            }
            return;
        }
    }

    // Contact picker, asking for the write settings permission first where needed
    public void openContactPicker() {
        Intent intent;
        // Above API M the picker waits for write settings access: without it the system
        // write-settings screen for this package opens and the method returns with no picker.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            if (!Settings.System.canWrite(this)) {
                Intent writeSettingsIntent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                writeSettingsIntent.setData(Uri.parse("package:" + getPackageName()));
                startActivity(writeSettingsIntent);
                return;
            }
            intent = new Intent(Intent.ACTION_PICK);
        } else {
            intent = new Intent(Intent.ACTION_PICK);
        }
        // Both branches build the same pick intent, which then gets the contact directory type and
        // is started with request code 200.
        intent.setType("vnd.android.cursor.dir/contact");
        startActivityForResult(intent, 200);
    }
}
