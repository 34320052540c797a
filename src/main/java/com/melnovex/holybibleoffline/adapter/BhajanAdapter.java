/*
 * Adapter for song rows that shows a play icon when the song's file is already in the public
 * Downloads directory and a download icon otherwise. Tapping the icon either opens
 * MusicPlayerFragment through MainActivity, passing the whole list and the tapped index, or, when
 * write-storage permission is held, shows a loading animation and enqueues a DownloadManager
 * request. Files are saved as "." + name + ".mp3", and CheckFileExists searches for that same
 * form, so songRequest and CheckFileExists must keep the same naming. songs, position, manager and
 * reference are public statics visible outside any one adapter instance.
 */
package com.melnovex.holybibleoffline.adapter;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.melnovex.holybibleoffline.R;
import com.melnovex.holybibleoffline.activities.MainActivity;
import com.melnovex.holybibleoffline.fragment.MusicPlayerFragment;
import com.melnovex.holybibleoffline.model.BhajanModel;
import com.melnovex.holybibleoffline.utilities.CustomActionbar;
import com.melnovex.holybibleoffline.utilities.NetworkCheck;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class BhajanAdapter extends BaseAdapter {
    //song list and layout
    public static int position= -1;
    /**
     * Because this list is static, each new adapter replaces it for every instance and for the
     * player arguments built in playAudio.
     */
    public static ArrayList<BhajanModel.UserDatum> songs;
    private LayoutInflater songInf;
    Context context;
    /**
     * manager and reference keep the service and the id of the latest enqueued download; reference
     * stays -1 until downloadFile runs and holds only the most recent id.
     */
    public static DownloadManager manager;
    public static long reference = -1;


    public BhajanAdapter(Context c, ArrayList<BhajanModel.UserDatum> theSongs){
        songs=theSongs;
        this.context = c;
        songInf=LayoutInflater.from(c);
    }

    @Override
    public int getCount() {
        return songs.size();
    }

    @Override
    public long getItemId(int id) {
        return 0;
    }

    @Override
    public Object getItem(int arg0) {
        return null;
    }

    //create a layout in each list item view
    public View getView(final int pos, View convertView, final ViewGroup parent){
        // A fresh row is inflated on every call, so each click listener closes over its own pos
        // and currSong.
        final CardView songLay = (CardView)songInf.inflate
                (R.layout.bhajan_row, parent, false);
        //get title view
        final TextView songView = songLay.findViewById(R.id.song_title);

        final BhajanModel.UserDatum currSong = songs.get(pos);
        //set title
        songView.setText(currSong.getBhajanAartiName());

        final ImageView imageView = songLay.findViewById(R.id.img_download);
        // Download status is recomputed from the filesystem on each bind, so a file that finishes
        // in the background shows as playable the next time its row is drawn.
        if (CheckFileExists(currSong.getBhajanAartiName())) {
            currSong.setDownload_status(true);
        }
        else
        {
            currSong.setDownload_status(false);
        }


        if (currSong.isDownload_status()) {
            imageView.setImageResource(R.drawable.play_);
        } else {
            imageView.setImageResource(R.drawable.download_icon);
        }

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                position = pos;
                if (currSong.isDownload_status()) {
                    playAudio(position, currSong.getBhajanAartiName());
                } else {
                    // Without the permission the tap does nothing and no request is made.
                    if (context.checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        GlideDrawableImageViewTarget imageViewTarget = new GlideDrawableImageViewTarget(imageView);
                        // The loading animation replaces the icon until the row is bound again.
                        Glide.with(context).load(R.raw.loading).into(imageViewTarget);

                        DownloadFile(currSong.getBhajanAartiUrl(), currSong.getBhajanAartiName(), currSong.getBhajanAartiName());
                    }
                }

            }
        });

        //set position as tag
        songLay.setTag(pos);
        return songLay;
    }

    /**
     * Matches "." + fileName + ".mp3" case-insensitively against every entry in Downloads; for
     * "Hymn" both ".hymn.mp3" and ".Hymn.mp3" count. Returns false when the directory is null,
     * cannot be listed or is empty.
     */
    public static boolean CheckFileExists(String fileName) {

        boolean fileCreated = false;
        File musicDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);

        File file[];
        if (musicDir != null) {
            file = musicDir.listFiles();
            if (file != null && file.length > 0) {
                for (int i = 0; i < file.length; i++) {
                    if (file[i].getName().equalsIgnoreCase("." + fileName + ".mp3"))
                        fileCreated = true;
                }
            }
        }
        return fileCreated;
    }

    private void playAudio(int pos,String fileName)
    {
        // An interstitial is shown only when the index is a multiple of 5 and the device is
        // online: indexes 0, 5 and 10 qualify, 3 does not. The cast requires the adapter's context
        // to be a MainActivity.
        if(pos % 5 == 0 && NetworkCheck.IsConnected(context))
        {
            CustomActionbar.showInterestialAds(((MainActivity) context));
        }
        Fragment fragment = new MusicPlayerFragment();
        Bundle args = new Bundle();
        args.putInt("songIndex",pos);
        // The player gets the whole shared list plus songIndex rather than a single song.
        args.putSerializable("array_list", songs);
        fragment.setArguments(args);
        ((MainActivity) context).replaceFragment(fragment);

    }

    /**
     * Plays the song when the listing check finds it already saved; otherwise it enqueues a
     * download whose URL comes from getSongUrl. An empty or unlistable Downloads directory always
     * leads to a download.
     */
    void DownloadFile(String downloadUrl, String title, String fileName) {

        try {

            File musicDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            File file[] = musicDir.listFiles();
            if(file != null && file.length > 0)
            {
                if (file.length > 0) {
                    if (file[0].getName().equals("." + title + ".mp3")) {
                        playAudio(position,"." + fileName + ".mp3");
                    } else {
                        downloadFile(context, getSongUrl(downloadUrl), title,fileName);
                    }
                }
            }
            else
            {
                downloadFile(context, getSongUrl(downloadUrl), title,fileName);
            }

        } catch (Exception e) {
            // Any exception from listing or enqueuing ends up in this toast, and the rows are
            // redrawn so the loading image gives way to the download icon again.
            Toast.makeText(context, "Download failed: " + e.getLocalizedMessage(),
                    2000).show();
            notifyDataSetChanged();
        }
    }

    public void downloadFile(final Context ctx, String downloadUrl, String title, String fileName) {
        // Stores the service and the new download id in the statics, overwriting any earlier id.
        manager = (DownloadManager) ctx.getSystemService(Context.DOWNLOAD_SERVICE);
        reference = manager.enqueue(songRequest(downloadUrl, title, fileName));
    }

    /**
     * The download request of a song; MusicPlayerFragment enqueues it too.
     */
    public static DownloadManager.Request songRequest(String downloadUrl, String title, String fileName) {

        // Only spaces are percent-encoded: "My Song" becomes "My%20Song", and other reserved
        // characters pass through unchanged.
        Uri uri = Uri.parse(downloadUrl.replaceAll(" ", "%20"));
        DownloadManager.Request req = new DownloadManager.Request(uri);
        req.setDescription("Downloading ...");

        // The notification stays visible while downloading and after completion.
        req.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        req.allowScanningByMediaScanner();
        req.setTitle(title);

        // CheckFileExists looks for this dot-prefixed name, so changing the pattern here requires
        // the same change there.
        req.setDestinationInExternalPublicDir(
                Environment.DIRECTORY_DOWNLOADS, "." + fileName + ".mp3");

        return req;
    }



    /**
     * Returns false below Gingerbread or on any exception. Otherwise it returns true when the
     * platform's download-list activity resolves for a launcher intent.
     */
    public static boolean isDownloadManagerAvailable(Context context) {
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) {
                return false;
            }
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.setClassName("com.android.providers.downloads.ui", "com.android.providers.downloads.ui.DownloadList");
            List<ResolveInfo> list = context.getPackageManager().queryIntentActivities(intent,
                    PackageManager.MATCH_DEFAULT_ONLY);
            return list.size() > 0;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * param is inserted as given between the bucket object path and the alt=media token query, so
     * "a.mp3" yields ".../o/a.mp3?alt=media&token=" followed by the token.
     */
    public static String getSongUrl(String param)
    {
        String firebaseDownloadBaseUrl = "https://firebasestorage.googleapis.com/v0/b/YOUR_FIREBASE_BUCKET/o/";
        String firebaseDownloadToken = "YOUR_FIREBASE_DOWNLOAD_TOKEN";
        return firebaseDownloadBaseUrl+param+"?alt=media&token="+firebaseDownloadToken;
    }
}
