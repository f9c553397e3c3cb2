// Stand-in for the ldf calendar (not served by any registry): a day cell; the calendar copies one prototype per cell.
package com.ldf.calendar.interf;

public interface IDayRenderer {

    /** Redraws the cell for the day it was given. */
    void refreshContent();

    IDayRenderer copy();
}
