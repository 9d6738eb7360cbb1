/*
 * Adds page-by-page loading to a RecyclerView adapter. A scroll listener watches how close the
 * last visible item is to the end, asks the subclass for the next page through loadMoreData, and
 * shows a placeholder loading row meanwhile. The subclass returns results with onDataLoaded, marks
 * the last page with onDataCompleted, and can start over with resetEndlessBehaviour. Inserting and
 * removing the loading row are posted to a Handler, so they run later in posting order, while
 * loadingRowPos records where the row sits, or -1 when there is none.
 */
package com.galtevo.utils;

import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class RecyclerEndlessAdapter<T extends RecyclerEndlessAdapter.AbsModel, VH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<VH> {

    /**
     * Holds loaded items plus, while a page loads, the placeholder row; getData returns this same
     * list, so edits made through it bypass the adapter's notify calls.
     */
    private List<T> data = new ArrayList<>();
    private int loadingRowPos = -1;
    private EndlessScrollListener endlessScrollListener;
    /**
     * Made with the no-argument constructor, it binds to the looper of the thread that constructs
     * the adapter.
     */
    private Handler handler = new Handler();

    protected abstract void loadMoreData(int nextPage);

    // call this method from loadMoreData method
    public void onDataLoaded(List<T> loadedChunk) {
        // Posts removal of the loading row, but the chunk below is appended at once, behind the
        // row, so the later removal at loadingRowPos still hits the row: with 10 items and the row
        // at index 10, a chunk of 10 lands at 11 to 20, then index 10 goes, leaving 20.
        if(endlessScrollListener != null && endlessScrollListener.loading) {
            removeLoadingRow();
        }
        int oldsize = data.size();
        data.addAll(loadedChunk);
        notifyItemRangeInserted(oldsize, loadedChunk.size());
    }

    // call this method to tell your adapter data fetching is over
    public void onDataCompleted() {
        // Without a listener nothing happens; setting endReached stops onScrolled from requesting
        // further pages until a reset clears it.
        if(endlessScrollListener != null) {
            if(endlessScrollListener.loading) {
                removeLoadingRow();
            }
            endlessScrollListener.endReached = true;
        }
    }

    /**
     * Clears items and paging state only when a listener exists; the page returns to 1 whatever
     * start page createEndlessScroll received.
     */
    public void resetEndlessBehaviour() {
        if(endlessScrollListener != null) {
            if(endlessScrollListener.loading) {
                removeLoadingRow();
            }
            data.clear();
            // The cleared list has no loading row, so the removal posted above finds none.
            loadingRowPos = -1;
            endlessScrollListener.reset();
            notifyDataSetChanged();
        }
    }


    protected abstract T createItemForLoadingRow();

    // implemented the endless scroll
    public RecyclerView.OnScrollListener createEndlessScroll(
            int visibleTreshold, int currentPage, final RecyclerView.LayoutManager layoutManager) {

        // Replaces any earlier listener, and the caller must still add the returned listener to
        // the RecyclerView for loading to start.
        endlessScrollListener = new EndlessScrollListener(currentPage, visibleTreshold, layoutManager);
        // Only grids need a span lookup, since a linear layout already gives the loading row a
        // whole line.
        if(layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            gridLayoutManager.setSpanSizeLookup(new EndlessGridSpanLookUp(gridLayoutManager.getSpanCount()));
        }
        return endlessScrollListener;
    }


    public List<T> getData() {
        return data;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    private void addLoadingRow() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // A null model means the subclass wants no loading row, so nothing is inserted and
                // the position stays -1.
                T model = createItemForLoadingRow();
                if (model != null) {
                    data.add(model);
                    // Counting the row keeps previousTotalItemCount in step with the list, which
                    // onScrolled compares against to detect that a page arrived.
                    endlessScrollListener.increamentPreviousTotalItemCount();
                    notifyItemInserted(data.size() - 1);
                    loadingRowPos = data.size() - 1;
                } else {
                    loadingRowPos = -1;
                }
            }
        });
    }

    private void removeLoadingRow() {
        // remove loading item
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Guards the case where no row exists, such as when the subclass returned a null
                // model.
                if (loadingRowPos >= 0) {
                    data.remove(loadingRowPos);
                    notifyItemRemoved(loadingRowPos);
                    loadingRowPos = -1;
                }
            }
        });

    }

    // While loading, the loading row takes the full width of the grid
    private class EndlessGridSpanLookUp extends GridLayoutManager.SpanSizeLookup {
        int defaultSize;
        public EndlessGridSpanLookUp(int defaultSize) {
            super();
            this.defaultSize = defaultSize;
        }

        @Override
        public int getSpanSize(int position) {
            // A loadingRowPos of -1 matches no position, so every ordinary item takes one span.
            if(!(endlessScrollListener.loading && (position == loadingRowPos))) {
                return 1;
            } else {
                return defaultSize;
            }

        }
    }

    @Override
    public int getItemViewType(int position) {
        // The loading row's rowType comes from createItemForLoadingRow, letting the subclass build
        // a separate view holder for it.
        return  getData().get(position).rowType;
    }

    //It is your model class. Use this class if You don't have a model class already else use your model class
    public static class AbsModel {
        public int rowType;
    }

    private class EndlessScrollListener extends RecyclerView.OnScrollListener {

        private int currentPage;
        private boolean loading = false; // isloading
        private boolean endReached = false; //ReachedEnd
        private int previousTotalItemCount = 0;
        private int visibleThreshold;
        private RecyclerView.LayoutManager layoutManager;
        public EndlessScrollListener(int startPage, int visibleThreshold,RecyclerView.LayoutManager layoutManager) {
            currentPage = startPage;
            this.visibleThreshold = visibleThreshold;
            this.layoutManager = layoutManager;
        }
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            int totalItemCount = layoutManager.getItemCount();
            int lastVisibleItemPosition = findLastVisibleItemPosition(layoutManager);
            // check if the adapter already loading
            if(loading && (totalItemCount- 1) > previousTotalItemCount) {
                // it means loading is done
                loading = false;
                // Reaching here means the count, less one for the loading row, passed the recorded
                // count, so the page counts as delivered and the new total becomes the next
                // baseline.
                previousTotalItemCount = totalItemCount ;
                removeLoadingRow();
            }
            // Triggers when the last visible position plus the threshold passes the item count:
            // last visible 7, threshold 5 and 10 items give 12 > 10, so page currentPage + 1 is
            // requested.
            if(!endReached && !loading && (lastVisibleItemPosition + visibleThreshold) > totalItemCount) {
                loading = true;
                currentPage = currentPage + 1;
                loadMoreData(currentPage);
                addLoadingRow();
            }
        }

        /**
         * A layout manager that is neither kind, such as a staggered grid, throws
         * IllegalStateException on the first scroll.
         */
        private int findLastVisibleItemPosition(RecyclerView.LayoutManager layoutManager) {
            if(layoutManager instanceof  GridLayoutManager) {
                GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
                return  gridLayoutManager.findLastVisibleItemPosition();
            }
            else if (layoutManager instanceof  LinearLayoutManager) {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                return linearLayoutManager.findLastVisibleItemPosition();
            } else {
                throw new IllegalStateException("Unknown Kind of layout manager");
            }

        }

        private int findFirstVisibleItemPosition(RecyclerView.LayoutManager layoutManager) {
            if(layoutManager instanceof  GridLayoutManager) {
                GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
                return  gridLayoutManager.findFirstVisibleItemPosition();
            }
            else if (layoutManager instanceof  LinearLayoutManager) {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                return linearLayoutManager.findFirstVisibleItemPosition();
            } else {
                throw new IllegalStateException("Unknown Kind of layout manager");
            }

        }

        /**
         * Used only by resetEndlessBehaviour, which also empties the list, so the next scroll near
         * the end asks for page 2.
         */
        public void reset() {
            loading = false;
            previousTotalItemCount = 0;
            currentPage = 1;
            endReached = false;
        }

        void increamentPreviousTotalItemCount() {
            previousTotalItemCount++;
        }
    }
}
