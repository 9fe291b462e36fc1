/*
 * Shows every book page in one scrolling list through the hooks of SingleRecyclerViewFragment.
 * setupRecyclerView creates a DetailsPageHolderAdapterManager, which loads all rows, and the other
 * hooks pass layout choice, holder creation, binding and recycling to it. The page index given to
 * getInstance becomes the first scroll position.
 */
package com.md.kaiumali.javainbangla;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class DetailsFragment extends SingleRecyclerViewFragment<BaseHolder> {

    private static final String key = "thePage";
    private ActionBar mActionBar;
    private Context mContext;
    RecyclerView mRecyclerView;
    private DetailsPageHolderAdapterManager mManager;


    /**
     * pageNumber is a zero-based list position; ContentsFragment passes the page minus one.
     */
    public static Fragment getInstance(int pageNumber) {
        Bundle bundle = new Bundle();
        bundle.putInt(key, pageNumber);
        Fragment fragment = new DetailsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    protected void setupRecyclerView(RecyclerView recyclerView) {
        // The other hooks all read mManager, so it is created here before the adapter is made.
        mManager = new DetailsPageHolderAdapterManager(mContext);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        SingleAdapter adapter = new SingleAdapter(mManager.getItemCount());
        recyclerView.setAdapter(adapter);
        // Falls back to position 0 when no page was passed in.
        recyclerView.scrollToPosition(getArguments().getInt(key, 0));
        recyclerView.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        mRecyclerView = recyclerView;
    }

    @Override
    int setLayout(int position) {
        // Every row uses the same layout, whatever the position.
        return mManager.getLayout();
    }

    @Override
    BaseHolder setHolder(View view) {
        return mManager.getHolder(view);
    }

    @Override
    void bindHolder(BaseHolder holder, int position) {
        mManager.bindHolder(holder, position);
    }

    @Override
    void recycleHolder(BaseHolder holder) {
        mManager.recycleHolder(holder);
    }
}
