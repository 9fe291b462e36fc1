/*
 * Base fragment that inflates a layout holding one RecyclerView and hands it to the subclass
 * through setupRecyclerView. The inner SingleAdapter sends each adapter step back to the
 * fragment's hooks: its view type is a layout resource id from setLayout, which onCreateViewHolder
 * inflates before setHolder wraps the view, and bindHolder and recycleHolder do nothing unless
 * overridden.
 */
package com.md.kaiumali.javainbangla;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SingleRecyclerViewFragment<E extends RecyclerView.ViewHolder>
        extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.recycler_view, container, false);

        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        setupRecyclerView(recyclerView);

        return view;
    }

    abstract E setHolder(View view);

    void bindHolder(E holder, int position) {
    }

    void recycleHolder(E holder) {
    }

    /**
     * The returned id doubles as the view type, so positions with the same layout share recycled
     * holders; by default every row uses Android's one-line list item.
     */
    int setLayout(int position) {
        return android.R.layout.simple_list_item_1;
    }

    protected abstract void setupRecyclerView(RecyclerView recyclerView);

    protected class SingleAdapter extends RecyclerView.Adapter<E> {

        int itemCount;

        /**
         * The count is set only here; nothing in the adapter changes it later.
         */
        SingleAdapter(int itemCount) {
            this.itemCount = itemCount;
        }

        //create ViewHolder
        @Override
        public E onCreateViewHolder(ViewGroup parent, int viewType) {


            View view = LayoutInflater.from(getContext())
                    .inflate(viewType, parent, false);
            return setHolder(view);
        }

        // Replace the contents of the view with that element
        @Override
        public void onBindViewHolder(E holder, int position) {
            bindHolder(holder, position);
        }

        @Override
        public void onViewRecycled(E holder) {
            recycleHolder(holder);
        }

        //count number of element to build layout
        @Override
        public int getItemCount() {
            return itemCount;
        }

        @Override
        public int getItemViewType(int position) {
            return setLayout(position);
        }

    }
}
