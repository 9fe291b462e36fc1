/*
 * Base for RecyclerView holders that are filled from a map of named values and can reset a holder
 * when it is recycled; each subclass decides which keys it reads.
 */
package com.md.kaiumali.javainbangla;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.AbstractMap;

abstract class BaseHolder extends RecyclerView.ViewHolder {

    BaseHolder(View itemView) {
        super(itemView);
    }


    abstract <E extends AbstractMap> void bindData(E mapData);

    abstract <E extends RecyclerView.ViewHolder> void recycleHolder(E holder);
}
