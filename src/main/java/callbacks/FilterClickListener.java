package callbacks;

import effects.FilterGroup;

/**
 * Told which effect was tapped: its group (null for the unfiltered first entry) and position.
 */
public interface FilterClickListener {
    void applySuitFilter(FilterGroup filterGroup, int position);
}
