package ir.pelrotro.filepickerDialog.filter;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.List;

/**
 * A FileFilter that accepts a file only when every one of its filters accepts it (an empty list
 * accepts everything).
 */
public class CompositeFilter implements FileFilter {
    private final List<FileFilter> filters;

    public CompositeFilter(List<FileFilter> filters) {
        // Copies the list, so later changes to the caller's list do not affect this filter. Null
        // means no filters.
        this.filters = filters == null ? new ArrayList<>() : new ArrayList<>(filters);
    }

    @Override
    public boolean accept(File pathname) {
        // Stops at the first filter that rejects.
        for (FileFilter f : filters)
            if (!f.accept(pathname)) return false;
        return true;
    }
}
