/*
 * Shows a list of account records as rows with a name and an email, and reports a tapped account
 * to a listener. onCreateViewHolder inflates a row and UserViewHolder finds its two text views.
 * onBindViewHolder passes each row to bindUser, which fills in the record at that position and
 * attaches the click handler. The item count comes from the list held by the adapter.
 */
package com.wi.director.ui.login;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.wi.director.R;
import com.wi.director.dao.generated.AccountRecord;

import java.util.List;

import app.util.CollectionHelper;

public class FastUserSwitchAdapter extends RecyclerView.Adapter {
    /**
     * Raw list whose elements are cast to AccountRecord in bindUser, so any other element type
     * fails with ClassCastException when its row binds. It is stored as passed, so later changes
     * by the caller show up in getItemCount and bindUser.
     */
    private List users;
    private OnUserClickListener listener;

    public interface OnUserClickListener {
        void onUserSelected(AccountRecord data);
    }

    public FastUserSwitchAdapter(List users, OnUserClickListener listener) {
        this.users = users;
        this.listener = listener;
    }

    public void bindUser(UserViewHolder userViewHolder, int i){

        AccountRecord model = (AccountRecord) users.get(i);
        userViewHolder.nameText.setText(model.getName());
        userViewHolder.emailText.setText(model.getEmail());

        // One listener serves both text views and captures the record bound at this moment, so a
        // recycled row reports whichever record it was last bound to.
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onUserSelected(model);
            }
        };
        userViewHolder.nameText.setOnClickListener(clickListener);
        userViewHolder.emailText.setOnClickListener(clickListener);
    }

    @Override
    public UserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_fast_user_switch, null);
        UserViewHolder userViewHolder = new UserViewHolder(view);
        return userViewHolder;
    }

    @Override
    public int getItemCount() {
        // An empty list gives zero rows, so bindUser is never asked for an index.
        return CollectionHelper.isEmpty(users) ? 0 : users.size();
    }

    public class UserViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView nameText;
        AppCompatTextView emailText;

        public UserViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.list_item_fus_name_tv);
            emailText = itemView.findViewById(R.id.list_item_fus_email_tv);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // The cast holds because onCreateViewHolder only ever creates UserViewHolder.
        bindUser((UserViewHolder) holder,i);
    }
}
