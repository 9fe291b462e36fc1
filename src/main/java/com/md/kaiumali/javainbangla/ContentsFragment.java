/*
 * Builds the table of contents list. When its view is created, it reads the page count from the
 * book database and, for each page, takes the chapter title or else the contents title. It keeps
 * page numbers and titles in two parallel lists that feed a RecyclerView adapter. Tapping a row
 * goes through the interstitial ad helper, and its callback asks the host activity, which must
 * implement FragmentCallBack, to show a DetailsFragment scrolled to that page.
 */
package com.md.kaiumali.javainbangla;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class ContentsFragment extends Fragment {

    private FragmentCallBack mFragmentCallBack;
    private Context mContext;
    /**
     * Parallel to page: index i of both lists describes the same row.
     */
    List<String> chapterAndContents;
    List<String> page;
    BookDatabase bookDatabase;
    private RecyclerView mRecyclerView;
    private InterstitialAdsView mInterstitialAdsView;

    public static ContentsFragment getInstance() {
        return new ContentsFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onAttach runs before onCreate, so mContext is already set when it is used here.
        mInterstitialAdsView = InterstitialAdsView.productionInterstitialBuilder(mContext);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        // Throws ClassCastException if the host activity does not implement FragmentCallBack.
        mFragmentCallBack = (FragmentCallBack) mContext;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.recycler_view, container, false);

        mRecyclerView = view.findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        setupAdapter();

        return  view;
    }

    private void setupAdapter() {

        int pageSize;

        page = new ArrayList<>();
        chapterAndContents = new ArrayList<>();

        bookDatabase = BookDatabase.getInstance(getActivity());
        bookDatabase.createOrOpenDatabase();

        // The number of dataTable rows is used as the page count; the loop below asks for page
        // numbers 1 through this count.
        pageSize = bookDatabase.getData(BookDatabase.dataTable, BookDatabase.pageColumn).size();

        // Each listed page shows its chapter title, or its contents entry when it has no chapter
        for (int i = 1; i <= pageSize; i++) {

            // Each page takes one or two queries. For example, page 3 with a NULL chapter and
            // contents "Arrays" adds "Arrays" and "3"; a page with both NULL adds no row at all.
            String chapter = bookDatabase.getSpecificData(BookDatabase.chapterColumn, i);
            if (chapter != null) {
                chapterAndContents.add(chapter);
                page.add(i + "");
            } else {
                String contents = bookDatabase.getSpecificData(BookDatabase.contentsColumn, i);
                if (contents != null) {
                    chapterAndContents.add(contents);
                    page.add(i + "");
                }
            }
        }

        // Must come after the loop, because each query replaces the cursor that this closes.
        bookDatabase.closeDatabase();

        contentAdapter mContentAdapter = new contentAdapter(page, chapterAndContents);
        mRecyclerView.setAdapter(mContentAdapter);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
    }

    private class contentAdapter extends RecyclerView.Adapter<contentHolder> {

        private List<String> privatePage;
        private List<String> privateChapterContents;

        contentAdapter(List<String> page, List<String> chapterAndContents) {
            privatePage = page;
            privateChapterContents = chapterAndContents;
        }

        @Override
        public contentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
            View view = layoutInflater.inflate(R.layout.content_list_item, parent, false);
            return new contentHolder(view);
        }

        @Override
        public void onBindViewHolder(contentHolder holder, int position) {
            String currentPage = privatePage.get(position);
            String chapterAndContent = privateChapterContents.get(position);
            holder.setView(currentPage, chapterAndContent);
        }

        @Override
        public int getItemCount() {
            // Both lists are always appended together, so either size gives the row count.
            return privatePage.size();
        }
    }

    private class contentHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView mPage;
        private TextView mChapterAndContent;
        /**
         * Zero-based position of this row's page in the DetailsFragment list.
         */
        private int pageOnClick;


        contentHolder(View itemView) {
            super(itemView);

            mPage = itemView.findViewById(R.id.page_id);
            mChapterAndContent = itemView.findViewById(R.id.chapter_content_id);
            itemView.setOnClickListener(this);
        }

        void setView(String page, String chapterAndContent) {
            // Pages are numbered from 1 and list positions from 0, so page "5" becomes 4, the
            // fifth row of the details list.
            pageOnClick = Integer.parseInt(page) - 1;
            // The limit of 2 splits off only the first word. For example, "Chapter 2 Loops" gives
            // "Chapter", so the row is bold at 15; any other first word gives italic at 14.
            String[] temp = chapterAndContent.split(" ", 2);
            if (temp[0].equals("Chapter")) {
                mPage.setText(page);
                mPage.setTextSize(15);
                mChapterAndContent.setText(chapterAndContent);
                mChapterAndContent.setTextSize(15);
                mPage.setTypeface(null, Typeface.BOLD);
                mChapterAndContent.setTypeface(null, Typeface.BOLD);
            } else {
                mPage.setText(page);
                mPage.setTextSize(14);
                mChapterAndContent.setText(chapterAndContent);
                mChapterAndContent.setTextSize(14);
                mPage.setTypeface(null, Typeface.ITALIC);
                mChapterAndContent.setTypeface(null, Typeface.ITALIC);
            }
        }

        @Override
        public void onClick(View v) {
            // Navigation runs inside the callback given to the ad helper, not directly on the tap.
            mInterstitialAdsView.showInterstitialAd(new InterstitialAdsView.Callback() {
                @Override
                public void doJob() {
                    Fragment detailsFragment = DetailsFragment.getInstance(pageOnClick);
                    if (mFragmentCallBack != null) {
                        mFragmentCallBack.setFragment(detailsFragment);
                    }
                }
            });
        }
    }

}
