package com.md.kaiumali.javainbangla;

import androidx.fragment.app.Fragment;

// Implemented by activities that show the given fragment in their own layout.
interface FragmentCallBack
{
    /**
     * Whether the fragment is added or replaced is left to the implementation.
     */
    void setFragment(Fragment fragment);
}
