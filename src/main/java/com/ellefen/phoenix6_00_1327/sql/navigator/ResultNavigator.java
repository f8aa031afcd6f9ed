package com.ellefen.phoenix6_00_1327.sql.navigator;

/**
 * The rows of a result as a client scrolls them: positioned access by row number.
 */
public interface ResultNavigator extends ForwardNavigator {
    /** Positions on row number position (0 based); false when there is no such row. */
    boolean absolute(int position);

    /** The position of the current row, -1 before the first row. */
    int getCurrentPosition();

    boolean isEmpty();
}
