// Stand-in for MediaSelector (com.cmcy.medialib): picks (or records) media through the system and hands back file paths.
package com.cmcy.medialib.ui;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.cmcy.medialib.utils.MediaSelector;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Has no view of its own. It opens the system picker for videos or images (with a recorder beside
 * it when the camera is asked for), copies what comes back into the cache directory, hands the
 * paths to the listener of {@link MediaSelector#current()} and finishes. A cancel hands back nothing.
 */
public class MediaSelectorActivity extends Activity {
    private static final int REQUEST_MEDIA = 1;

    private MediaSelector selector;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        selector = MediaSelector.current();
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT)
                .setType(selector.isVideo() ? "video/*" : "image/*")
                .addCategory(Intent.CATEGORY_OPENABLE)
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, selector.isMulti() && selector.getMaxCount() > 1);
        Intent intent = pick;
        if (selector.isShowCamera() && selector.isVideo()) {
            Intent record = new Intent(MediaStore.ACTION_VIDEO_CAPTURE)
                    .putExtra(MediaStore.EXTRA_DURATION_LIMIT, selector.getShootingTime());
            intent = Intent.createChooser(pick, null).putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{record});
        }
        startActivityForResult(intent, REQUEST_MEDIA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null) {
            MediaSelector.cancel();
            finish();
            return;
        }
        ArrayList<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else {
            uris.add(data.getData());
        }
        ArrayList<String> paths = new ArrayList<>();
        try {
            for (int i = 0; i < uris.size() && i < selector.getMaxCount(); i++) {
                paths.add(copy(uris.get(i)).getAbsolutePath());
            }
        } catch (IOException e) {
            MediaSelector.cancel();
            finish();
            return;
        }
        selector.deliver(paths);
        finish();
    }

    private File copy(Uri uri) throws IOException {
        File dir = new File(getCacheDir(), "media_selector");
        dir.mkdirs();
        File file = File.createTempFile(selector.isVideo() ? "VID_" : "IMG_", selector.isVideo() ? ".mp4" : ".jpg", dir);
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
        }
        return file;
    }
}
