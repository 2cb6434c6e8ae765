/*
 * Receives the adapter position of a tapped or long-pressed row.
 */
package com.prinerex.customifont.ifont.ui;

public interface OnClickItemListener {
    void onItemClicked(int position);
    void onLongClicked(int position);
}
