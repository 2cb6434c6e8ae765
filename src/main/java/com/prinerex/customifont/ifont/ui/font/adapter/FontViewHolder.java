/*
 * Shows one font row: its name, locale and size as text, with the title drawn in the font itself
 * once the presenter supplies it through displayTypefaceFont.
 */
package com.prinerex.customifont.ifont.ui.font.adapter;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prinerex.customifont.ifont.R;
import com.prinerex.customifont.ifont.model.FontModel;
import com.prinerex.customifont.ifont.ui.font.FontPresenter;
import com.prinerex.customifont.ifont.ui.font.TypefaceFontView;
import com.prinerex.customifont.ifont.utils.FileUtils;

public class FontViewHolder extends RecyclerView.ViewHolder implements TypefaceFontView {

    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_size)
    TextView txtSize;
    @BindView(R.id.txt_locale)
    TextView txtLocale;

    public FontViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @SuppressLint("SetTextI18n")
    public void bindData(final FontModel.Info info, FontPresenter presenter) {
        txtTitle.setText(info.getName());
        txtLocale.setText(info.getLocale());
        // getSize must be non-null, because longValue is called on it; FileUtils.getKBSize formats
        // the byte count.
        txtSize.setText(FileUtils.getKBSize(info.getSize().longValue()));

        // Runs on every bind, including for recycled holders, which first drop the font of the row
        // they showed before. A cached .ttf is reused, otherwise it is downloaded.
        txtTitle.setTypeface(Typeface.DEFAULT);
        presenter.downloadFont(info.getPurl(), this);
    }

    @Override
    public void displayTypefaceFont(Typeface typeface) {
        // Called by the presenter, either at once from the disk cache or later, after a download
        // for this row's current font.
        txtTitle.setTypeface(typeface);
    }
}
