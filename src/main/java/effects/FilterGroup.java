package effects;

import imaging.ImageFilter;

/**
 * A named effect: the filter chain plus the name shown under its thumbnail.
 */
public class FilterGroup extends ImageFilter {

    public String name;

    public FilterGroup(String name) {
        this.name = name;
    }
}
