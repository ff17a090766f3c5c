/*
 * Copies a world archive bundled in the assets into Minecraft PE's worlds folder, then offers to
 * start the game, with ads shown along the way. onCreate sets up both ad SDKs and the two buttons.
 * The install button shows an ad and calls unpackZip, which extracts the archive on the calling UI
 * thread and reports back through a LoadingListener. Success shows a dialog whose yes opens the
 * game and whose no shows another ad. Failure logs and shows an ad.
 */
package den.derange.Journal_3;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.purplebrain.adbuddiz.sdk.AdBuddiz;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;
import com.startapp.android.publish.splash.SplashConfig;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class MainActivity extends AppCompatActivity {
    Button install;
    Button launch;
    /**
     * Built in a field initializer, so it holds this activity before onCreate runs. The back
     * handler and every loading callback share this one instance.
     */
    private StartAppAd startAppAd = new StartAppAd(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", true);
        StartAppAd.showSplash(this, savedInstanceState,
                new SplashConfig()
                        .setTheme(SplashConfig.Theme.BLAZE)
                        .setOrientation(SplashConfig.Orientation.PORTRAIT));
        setContentView(R.layout.activity_main);
        AdBuddiz.setPublisherKey("YOUR_ADBUDDIZ_PUBLISHER_KEY");
        install = findViewById(R.id.button_install);
        launch = findViewById(R.id.button_launch);
        launch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openGame();
            }
        });
        install.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdBuddiz.cacheAds(MainActivity.this);
                AdBuddiz.showAd(MainActivity.this);
                // The title is swapped for the launch button before extraction runs, so launch
                // appears even when unpackZip fails.
                findViewById(R.id.titleText).setVisibility(View.GONE);
                findViewById(R.id.button_launch).setVisibility(View.VISIBLE);
                // The listener is called before unpackZip returns, and the boolean it returns is
                // ignored here.
                unpackZip("Journal-3.zip", new LoadingListener() {
                    @Override
                    public void loadingFinished() {
                        startAppAd.showAd();
                        // Each ad shown is followed by a loadAd for the next one, and the two
                        // failure and dialog paths repeat the same pair.
                        startAppAd.loadAd();
                        // The dialog is not cancelable, so the user must pick yes (open the game)
                        // or no (another ad).
                        new AlertDialog.Builder(MainActivity.this)
                                .setTitle(getString(R.string.dialog_title))
                                .setMessage(getString(R.string.dialog_message))
                                .setIcon(R.drawable.ic_thumb_up_black_48dp)
                                .setCancelable(false)
                                .setPositiveButton(getString(R.string.dialog_yes), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        openGame();
                                    }
                                })
                                .setNegativeButton(getString(R.string.dialog_no), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        startAppAd.showAd();
                                        startAppAd.loadAd();
                                    }
                                })
                                .create()
                                .show();
                    }

                    @Override
                    public void onFailure() {
                        Log.e("Failed", "!");
                        startAppAd.showAd();
                        startAppAd.loadAd();
                    }
                });
            }
        });

    }

    /**
     * unpackZip calls loadingFinished once every entry is written and the archive is closed, or
     * onFailure on an IOException.
     */
    public interface LoadingListener {
        void loadingFinished();

        void onFailure();
    }

    @Override
    public void onBackPressed() {
        // The ad SDK sees the back press first, then the normal back handling runs.
        startAppAd.onBackPressed();
        super.onBackPressed();
    }

    /**
     * Ends in a slash, so entry names append directly. unpackZip sets it and _dirChecker reads it,
     * so _dirChecker depends on unpackZip running first.
     */
    String _location;

    // Extracts the bundled world archive into Minecraft PE's worlds folder on external storage.
    private boolean unpackZip(String mapName, LoadingListener loadingListener)
    {
        _location = Environment.getExternalStorageDirectory().getAbsolutePath() + "/games/com.mojang/minecraftWorlds/";
        InputStream is;
        ZipInputStream zis = null;
        FileOutputStream fout = null;
        // With an empty name this creates the root worlds folder itself.
        _dirChecker("");
        try
        {
            String filename;

            is = getAssets().open(mapName);
            zis = new ZipInputStream(is);
            ZipEntry ze;

            // getNextEntry returns null after the last entry. A file entry whose folder was not
            // made by the root or an earlier directory entry fails to open, which raises an
            // IOException.
            while((ze = zis.getNextEntry()) != null)
            {

                // Each chunk read goes through baos into fout, and baos is then reset, so at most
                // 1024 bytes are held at once.
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                byte[] buffer = new byte[1024];
                int count;

                filename = ze.getName();

                if(ze.isDirectory())
                {
                    _dirChecker(ze.getName());
                }
                else
                {
                    // Entry names are used as they stand, so "region/r.dat" lands in a region
                    // subfolder.
                    fout = new FileOutputStream(_location + filename);

                    // read returns -1 at the end of the current entry, not of the whole archive.
                    while((count = zis.read(buffer)) != -1)
                    {
                        baos.write(buffer, 0, count);

                        byte[] bytes = baos.toByteArray();
                        fout.write(bytes);

                        baos.reset();
                    }

                    fout.close();
                }
                zis.closeEntry();
            }

            zis.close();
            // On success every stream is closed before the listener runs.
            loadingListener.loadingFinished();
            return true;
        }
        catch(IOException e)
        {
            // Any read or write error ends the extraction, and files already written stay on disk.
            // The streams that the error left open are closed first.
            _close(fout);
            _close(zis);
            loadingListener.onFailure();
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Cleanup in the catch block cannot throw. fout may already be closed, and a second close has
     * no effect.
     */
    private void _close(Closeable stream)
    {
        try
        {
            if(stream != null)
                stream.close();
        }
        catch(IOException ignored)
        {
        }
    }

    /**
     * Creates the folder and any missing parents under _location. The mkdirs result is ignored, so
     * a failure here only surfaces later as a failed file open.
     */
    private void _dirChecker(String dir)
    {
        File f = new File(_location + dir);

        if(!f.isDirectory())
            f.mkdirs();
    }

    public void openGame () {
        // This is null when the game is not installed, and then nothing happens.
        Intent launchIntent = getPackageManager().getLaunchIntentForPackage("com.mojang.minecraftpe");
        if (launchIntent != null) {
            startActivity(launchIntent.addCategory(Intent.CATEGORY_LAUNCHER));
        }
    }
}
