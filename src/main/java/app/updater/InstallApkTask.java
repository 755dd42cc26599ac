/*
 * Opens the system package installer for a downloaded APK, but only if the archive's package name
 * matches this app's. The file is exposed through a FileProvider content URI, and the installer is
 * granted read access to it.
 */
package app.updater;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

public final class InstallApkTask implements Runnable {

    public final SelfUpdater context;
    public final File apkFile;

    public InstallApkTask(SelfUpdater context, File apkFile) {
        this.context = context;
        this.apkFile = apkFile;
    }


    @Override
    public void run() {
        // Only hand over an archive that updates this app, so the installer checks it against our signing key
        PackageInfo archiveInfo = context.getPackageManager()
            .getPackageArchiveInfo(apkFile.getAbsolutePath(), 0);

        // A null result means the file could not be parsed as an APK; in that case, and on a name
        // mismatch, nothing is shown.
        if (archiveInfo == null || !context.getPackageName().equals(archiveInfo.packageName)) {
            return;
        }

        // getUriForFile throws IllegalArgumentException if no provider with this authority covers
        // the file's directory.
        Uri uri = FileProvider
            .getUriForFile(context.getApplicationContext(), context.getPackageName() + ".file_provider",
            apkFile);

        Intent intent = new Intent(Intent.ACTION_VIEW)
            .setDataAndType(
                uri,
                "application/vnd.android.package-archive"
            );
        // Without this grant, the installer could not open the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        context.activity.startActivity(intent);
    }
}
