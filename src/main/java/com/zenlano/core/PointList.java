package com.zenlano.core;

import java.util.ArrayList;

/**
 * One stroke of a drawing: the x and y of each point in turn.
 */
public class PointList extends ArrayList<Integer>
{
    private static final long serialVersionUID = 1L;
}
