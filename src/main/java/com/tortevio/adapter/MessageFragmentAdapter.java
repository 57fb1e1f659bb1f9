package com.tortevio.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

/**
 * Fragment pages of the message screen's tabs, in list order.
 */
public class MessageFragmentAdapter extends HomeFragmentAdapter {

    public MessageFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm, fragments);
    }
}
