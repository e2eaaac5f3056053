// Stand-in for ChipsLayoutManager's gravity resolver (com.beloo.widget:ChipsLayoutManager), which can't be had here.
package com.beloo.widget.chipslayoutmanager.gravity;

public interface IChildGravityResolver {
    int getItemGravity(int position);
}
