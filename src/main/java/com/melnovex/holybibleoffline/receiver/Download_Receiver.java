/*
 * Handles DownloadManager completion broadcasts for audio downloads started by the bhajan list or
 * the music player, recognised by the ids those classes keep in static reference fields. On a
 * matching id it queries that component's own manager for the download row. When the status is
 * successful it marks the song at BhajanAdapter.position as downloaded in the shared
 * BhajanAdapter.songs list, pops the back stack and installs a fresh fragment carrying the updated
 * list. A failed status only shows a toast, and other statuses do nothing.
 */
package com.melnovex.holybibleoffline.receiver;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.melnovex.holybibleoffline.activities.MainActivity;
import com.melnovex.holybibleoffline.adapter.BhajanAdapter;
import com.melnovex.holybibleoffline.fragment.BhajanFragment;
import com.melnovex.holybibleoffline.fragment.MusicPlayerFragment;
import com.melnovex.holybibleoffline.model.BhajanModel;

// This is receiver for downloading the audio from bhajan and music player

public class Download_Receiver extends BroadcastReceiver {
    /**
     * Set to the activity stored by the matching fragment and cast to MainActivity for fragment
     * transactions; overwritten on every successful download.
     */
    Context context_;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())) {
            // Falls back to -1 when the extra is absent.
            long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            // Downloads started elsewhere are ignored; only ids held by these two components go
            // further.
            if (downloadId == BhajanAdapter.reference || downloadId == MusicPlayerFragment.reference) {
                DownloadManager.Query query = new DownloadManager.Query();
                Cursor c =null;
                query.setFilterById(downloadId);
                // Each id is queried on the manager that issued it, and the check above means one
                // of the branches always assigns c.
                if(downloadId == BhajanAdapter.reference)
                    c = BhajanAdapter.manager.query(query);
                else if(downloadId == MusicPlayerFragment.reference)
                    c = MusicPlayerFragment.manager.query(query);

                // moveToFirst is false when no row exists for the id, and the cursor is still
                // closed below.
                if (c.moveToFirst()) {
                    int columnIndex = c.getColumnIndex(DownloadManager.COLUMN_STATUS);
                    int status = c.getInt(columnIndex);
                    if (DownloadManager.STATUS_SUCCESSFUL == status) {
                        if(downloadId == MusicPlayerFragment.reference) {
                            context_ = MusicPlayerFragment.activity;
                            // The song to mark is picked by BhajanAdapter.position, not by the
                            // player's currentSongIndex.
                            BhajanModel.UserDatum datum = BhajanAdapter.songs.get(BhajanAdapter.position);
                            datum.setDownload_status(true);
                            BhajanAdapter.songs.set(BhajanAdapter.position, datum);
                            ((MainActivity) context_).getSupportFragmentManager().popBackStack();
                            // Popping then replacing rebuilds the player with the updated list,
                            // and songIndex reopens it at currentSongIndex.
                            Fragment fragment = new MusicPlayerFragment();
                            Bundle bundle = new Bundle();
                            bundle.putInt("songIndex", MusicPlayerFragment.currentSongIndex);
                            bundle.putSerializable("array_list", BhajanAdapter.songs);
                            fragment.setArguments(bundle);
                            ((MainActivity) context_).replaceFragment(fragment);
                        }
                        else if(downloadId == BhajanAdapter.reference) {
                            context_ = BhajanFragment.activity;
                            BhajanModel.UserDatum datum = BhajanAdapter.songs.get(BhajanAdapter.position);
                            datum.setDownload_status(true);
                            BhajanAdapter.songs.set(BhajanAdapter.position,datum);
                            ((MainActivity) context_).getSupportFragmentManager().popBackStack();
                            // The rebuilt list fragment receives the updated songs under
                            // "array_bhajan", including the download flag just set.
                            Fragment fragment = new BhajanFragment();
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("array_bhajan", BhajanAdapter.songs);
                            fragment.setArguments(bundle);
                            ((MainActivity) context_).replaceFragment(fragment);
                        }
                    }
                    else if (DownloadManager.STATUS_FAILED == status) {
                        Toast.makeText(context, "Download failed", 20).show();
                    }
                }
                // Reached after either status branch and when no row is found, so the cursor is
                // closed in all three cases.
                c.close();
            }
        }
    }
}
