package com.wi.director.ui.settings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.wi.director.DirectorApp;
import com.wi.director.R;
import com.wi.director.objects.OpenSourceLibraryItem;

import java.util.List;

/**
 * The Adapter for the list of open source libraries used by the app.
 */
public class OpenSourceLibrariesAdapter extends RecyclerView.Adapter {
    /**
     * The list is held as given, not copied. getItemCount reads its current size, so whoever
     * changes it must notify the adapter.
     */
    private List<OpenSourceLibraryItem> libraries;
    private LinkListener listener;

    /**
     * Constructor for the OpenSourceLibrariesAdapter.
     */
    public OpenSourceLibrariesAdapter(List<OpenSourceLibraryItem> libraries, LinkListener listener) {
        super();
        this.libraries = libraries;
        this.listener = listener;
    }

    @Override
    public LibraryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null root, layout width and height set on the item's root element are not
        // applied.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.about_parsable_item, null);
        return new LibraryViewHolder(view);
    }

    /**
     * Click listeners are set again on every bind and capture the current item, so a recycled view
     * opens the links of the row it now shows.
     */
    public void bindViewHolder(LibraryViewHolder holder, int position) {
        OpenSourceLibraryItem item = libraries.get(position);
        holder.header.setText(item.getOpenSource());
        holder.sourceView.setText(
                DirectorApp.getInstance2().getResources().getString(R.string.open_source_url, item.getLinkToPackage()));
        holder.licenseView.setText(
                DirectorApp.getInstance2().getResources().getString(R.string.open_source_license_type_and_url, item.getLicense(),
                        item.getLicenseUrl()));
        holder.copyrightView.setText(item.getCopyright());
        holder.sourceView.setOnClickListener(view -> onLinkToPackageClicked(item, view));
        holder.licenseView.setOnClickListener(view -> onLicenseClicked(item, view));
    }

    /**
     * Occurs when the user chooses to view the open source package via the listener.
     *
     * @param item        The item we are going to navigate to.
     * @param packageLink The clicked view.
     */
    private void onLinkToPackageClicked(OpenSourceLibraryItem item, View packageLink) {
        // With no listener, taps on the link do nothing.
        if (listener != null) {
            listener.openLink(item.getLinkToPackage());
        }
    }

    /**
     * Occurs when the user chooses to view the license of the open source package via the listener.
     *
     * @param item        The item whose license we want to view.
     * @param licenseLink The clicked view.
     */
    private void onLicenseClicked(OpenSourceLibraryItem item, View licenseLink) {
        if (listener != null) {
            listener.openLink(item.getLicenseUrl());
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns a LibraryViewHolder.
        bindViewHolder((LibraryViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return libraries.size();
    }

    /**
     * The ViewHolder that shows the library information on the about screen.
     */
    class LibraryViewHolder extends RecyclerView.ViewHolder {
        TextView header;
        TextView sourceView;
        TextView licenseView;
        TextView copyrightView;

        LibraryViewHolder(View itemView) {
            super(itemView);
            header = itemView.findViewById(R.id.about_parsable_item_tv_header);
            sourceView = itemView.findViewById(R.id.about_parsable_item_tv_source);
            licenseView = itemView.findViewById(R.id.about_parsable_item_tv_license);
            copyrightView = itemView.findViewById(R.id.about_parsable_item_tv_copyright);
        }
    }

    /**
     * The interface use to respond to user actions from the library tile.
     */
    public interface LinkListener {
        /**
         * Occurs when the user wants to view the package/license of a particular link.
         *
         * @param link The link to load.
         */
        void openLink(String link);
    }
}
