package com.zenlano.pc.interfaces;

import java.util.List;

/**
 * Reads an episode's orders that concern wounds.
 */
public interface IWoundRelatedOrdersQuery
{
    boolean getHasWoundRelatedOrderForEpisode(int episodeId);

    List<? extends IWoundRelatedOrder> getWoundRelatedOrdersForEpisode(int episodeId);
}
