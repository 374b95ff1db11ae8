package listeners;

/** The side bar's save button was tapped; the screen decides when the save runs. */
public interface SaveAlbumListener {
    void onSaveAlbum();
}
