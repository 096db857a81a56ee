/*
 * Lets a step fragment ask its host to switch to the step with the given index, passing that
 * step's data as params.
 */
package com.lorvono.collectionhelppoor.ui.insertdata;

public interface FragmentSelectCallBack {
    void onFragmentSelect(int index,Object... param);
}
