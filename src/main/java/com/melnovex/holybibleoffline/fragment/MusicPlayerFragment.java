/*
 * onCreateView reads the song list and start index from the arguments, wires the buttons, then
 * calls playSong, which is where this class changes the current song. playSong resets the single
 * MediaPlayer, checks whether the song's file exists, and then either prepares and starts it or
 * shows the download button. The static fields are shared with BhajanAdapter and
 * Download_Receiver, so only one player's state is kept at a time; onDestroyView releases the
 * player.
 */
package com.melnovex.holybibleoffline.fragment;

import android.app.DownloadManager;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.melnovex.holybibleoffline.R;
import com.melnovex.holybibleoffline.adapter.BhajanAdapter;
import com.melnovex.holybibleoffline.model.BhajanModel;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Plays the downloaded song at "songIndex" of the "array_list" argument and moves to the previous
 * and next song. A song not downloaded yet can be downloaded here; Download_Receiver then rebuilds
 * the player.
 */
public class MusicPlayerFragment extends Fragment {
    /**
     * The player's own download; reference stays -1 until the first one.
     */
    public static DownloadManager manager;
    public static long reference = -1;
    /**
     * The activity that Download_Receiver rebuilds the player in, and the song shown.
     */
    public static Context activity;
    /**
     * Static, so it outlives the view and a newer player instance overwrites it; prev, next and
     * download all read it.
     */
    public static int currentSongIndex;

    ArrayList<BhajanModel.UserDatum> songs;
    MediaPlayer mediaPlayer;
    /**
     * True only once prepare has succeeded for the current song; while it is false, the play
     * button does nothing.
     */
    boolean prepared;
    TextView songName;
    Button btnPlay;
    Button btnDownload;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.music_player, container, false);
        activity = getActivity();
        songs = (ArrayList<BhajanModel.UserDatum>) getArguments().getSerializable("array_list");
        songName = view.findViewById(R.id.song_name);
        btnPlay = view.findViewById(R.id.btn_play);
        btnDownload = view.findViewById(R.id.btn_download);
        mediaPlayer = new MediaPlayer();
        // After completion, start() replays from the beginning, so only the label needs resetting.
        mediaPlayer.setOnCompletionListener(mp -> btnPlay.setText("Play"));

        btnPlay.setOnClickListener(v -> {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                btnPlay.setText("Play");
            } else if (prepared) {
                mediaPlayer.start();
                btnPlay.setText("Pause");
            }
        });
        // Wraps around: with 3 songs, prev from index 0 goes to 2, and next from 2 goes to (2 + 1)
        // % 3 = 0.
        view.findViewById(R.id.btn_prev).setOnClickListener(v ->
                playSong(currentSongIndex > 0 ? currentSongIndex - 1 : songs.size() - 1));
        view.findViewById(R.id.btn_next).setOnClickListener(v ->
                playSong((currentSongIndex + 1) % songs.size()));
        btnDownload.setOnClickListener(v -> {
            BhajanModel.UserDatum song = songs.get(currentSongIndex);
            manager = (DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE);
            reference = manager.enqueue(BhajanAdapter.songRequest(BhajanAdapter.getSongUrl(song.getBhajanAartiUrl()),
                    song.getBhajanAartiName(), song.getBhajanAartiName()));
            // Disabled after enqueueing so a second tap doesn't queue the same file again.
            btnDownload.setEnabled(false);
        });

        playSong(getArguments().getInt("songIndex"));
        return view;
    }

    void playSong(int index) {
        // Set before anything can fail, so prev, next and download act on this song even if it
        // can't play.
        currentSongIndex = index;
        // Download_Receiver flags the song at BhajanAdapter.position.
        BhajanAdapter.position = index;
        BhajanModel.UserDatum song = songs.get(index);
        songName.setText(song.getBhajanAartiName());
        // reset returns the player to the idle state from any state, which setDataSource requires.
        mediaPlayer.reset();
        prepared = false;
        btnPlay.setText("Play");
        boolean downloaded = BhajanAdapter.CheckFileExists(song.getBhajanAartiName());
        btnDownload.setVisibility(downloaded ? View.GONE : View.VISIBLE);
        if (downloaded) {
            try {
                File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                // The file is the hidden name "." + name + ".mp3" in Downloads, so a song "Song"
                // is read from ".Song.mp3".
                mediaPlayer.setDataSource(new File(dir, "." + song.getBhajanAartiName() + ".mp3").getPath());
                // prepare is synchronous; if it throws, prepared stays false and only the toast
                // shows.
                mediaPlayer.prepare();
                prepared = true;
                mediaPlayer.start();
                btnPlay.setText("Pause");
            } catch (IOException e) {
                Toast.makeText(getActivity(), "Cannot play " + song.getBhajanAartiName(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Frees the native player; a new one is created in the next onCreateView, so mediaPlayer
        // must not be used after this.
        mediaPlayer.release();
    }
}
