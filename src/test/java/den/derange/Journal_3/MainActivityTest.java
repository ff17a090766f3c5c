/*
 * Drives MainActivity under Robolectric and checks what its buttons, dialog, ad calls and back
 * press do. Each test gets a fresh activity, already set up, from the field initializer. Ad calls
 * are observed only through the log: each ad class logs its tag and method name, and logs() joins
 * these in order. Game launches are checked through the shadow package manager and the activity's
 * queue of started intents.
 */
package den.derange.Journal_3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Package name of the game; the same string names the launcher activity and filters the launch
     * intent.
     */
    private static final String GAME = "com.mojang.minecraftpe";
    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    /**
     * Folder the install is expected to write the world into, under external storage.
     */
    private final File world = new File(Environment.getExternalStorageDirectory(), "games/com.mojang/minecraftWorlds/Journal-3");

    private int visibility(int id) {
        return activity.findViewById(id).getVisibility();
    }

    private String logs() {
        StringBuilder logs = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // Each entry becomes "tag msg;", so a contains() check on a joined run of entries also
            // checks their order.
            logs.append(item.tag).append(' ').append(item.msg).append(';');
        }
        return logs.toString();
    }

    private AlertDialog install() {
        activity.findViewById(R.id.button_install).performClick();
        // Null when the click showed no dialog, which is how the failure tests see that none
        // appeared.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Runs the work posted to the main looper, so the effects of the click can be checked.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void installGame() {
        ResolveInfo game = new ResolveInfo();
        game.activityInfo = new ActivityInfo();
        game.activityInfo.packageName = GAME;
        game.activityInfo.name = GAME + ".MainActivity";
        // Without this resolve entry, the package manager finds no launcher activity for the game,
        // as in the first half of launchOpensTheGameOnlyWhenInstalled.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(GAME);
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(main, game);
    }

    private void assertGameStarted() {
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(GAME, started.getComponent().getPackageName());
        assertTrue(started.hasCategory(Intent.CATEGORY_LAUNCHER));
    }

    @Test
    public void startShowsTitleAndInstallOnly() {
        assertEquals(View.VISIBLE, visibility(R.id.titleText));
        assertEquals(View.VISIBLE, visibility(R.id.button_install));
        assertEquals(View.GONE, visibility(R.id.button_launch));
    }

    @Test
    public void installWritesTheWorldThenAsks() throws Exception {
        AlertDialog dialog = install();
        assertEquals(View.GONE, visibility(R.id.titleText));
        assertEquals(View.VISIBLE, visibility(R.id.button_launch));
        assertEquals("Journal-3\n", new String(Files.readAllBytes(new File(world, "levelname.txt").toPath())));
        // Caching and one ad from each network, in this order, come before the dialog is checked.
        assertTrue(logs().contains("AdBuddiz cacheAds;AdBuddiz showAd;StartAppAd showAd;StartAppAd loadAd;"));
        assertTrue(dialog.isShowing());
        ShadowAlertDialog shadow = shadowOf(dialog);
        assertEquals(activity.getString(R.string.dialog_title), shadow.getTitle());
        assertEquals(activity.getString(R.string.dialog_message), shadow.getMessage());
        assertEquals(R.drawable.ic_thumb_up_black_48dp, shadow.getIconId());
        assertFalse(shadow.isCancelable());
        assertEquals("Yes", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText());
        assertEquals("No", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText());
    }

    @Test
    public void failedInstallLogsAndShowsAnAdButNoDialog() throws Exception {
        // A plain file where the world folder belongs makes the write into it fail.
        world.getParentFile().mkdirs();
        world.createNewFile();
        // Reference count of the asset manager, read by reflection; it must be unchanged after the
        // failure, so no asset stream is left open.
        int assets = ReflectionHelpers.getField(activity.getAssets(), "mNumRefs");
        assertNull(install());
        assertTrue(logs().contains("Failed !;StartAppAd showAd;StartAppAd loadAd;"));
        assertEquals(View.VISIBLE, visibility(R.id.button_launch));
        assertEquals(assets, (int) ReflectionHelpers.getField(activity.getAssets(), "mNumRefs"));
    }

    @Test
    public void fullStorageClosesTheWorldFile() throws Exception {
        world.mkdirs();
        // Writing levelname.txt goes to /dev/full, so the write fails for lack of space.
        Files.createSymbolicLink(new File(world, "levelname.txt").toPath(), new File("/dev/full").toPath());
        assertNull(install());
        // No open file descriptor of this process may still point at /dev/full after the failed
        // install.
        for (File fd : new File("/proc/self/fd").listFiles()) {
            assertNotEquals("/dev/full", fd.getCanonicalPath());
        }
    }

    @Test
    public void yesOpensTheGame() {
        installGame();
        click(install(), AlertDialog.BUTTON_POSITIVE);
        assertGameStarted();
    }

    @Test
    public void noClosesWithAnAd() {
        AlertDialog dialog = install();
        // Drops the install's log lines, so startsWith sees only what the No click logged.
        ShadowLog.clear();
        click(dialog, AlertDialog.BUTTON_NEGATIVE);
        assertFalse(dialog.isShowing());
        assertTrue(logs().startsWith("StartAppAd showAd;StartAppAd loadAd;"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void launchOpensTheGameOnlyWhenInstalled() {
        View launch = activity.findViewById(R.id.button_launch);
        launch.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        installGame();
        launch.performClick();
        assertGameStarted();
    }

    @Test
    public void backShowsTheAdStepThenFinishes() {
        // The ad step must be logged and the activity must also finish.
        activity.onBackPressed();
        assertTrue(logs().contains("StartAppAd onBackPressed;"));
        assertTrue(activity.isFinishing());
    }
}
