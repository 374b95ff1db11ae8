package listener;

/** A list cell was tapped. */
public interface OnItemClickListener {
    void onItemClick(int position);
}
