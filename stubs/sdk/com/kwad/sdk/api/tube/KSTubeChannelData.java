// Stand-in for the Kuaishou content SDK (com.kwad.sdk.api): one drama of the channel.
package com.kwad.sdk.api.tube;

import java.io.Serializable;

public class KSTubeChannelData implements Serializable {

    private static final long serialVersionUID = 1L;

    private final long tubeId;
    private final String tubeName;
    private final int totalEpisodeCount;
    private final int episodeSeconds;

    public KSTubeChannelData(long tubeId, String tubeName, int totalEpisodeCount, int episodeSeconds) {
        this.tubeId = tubeId;
        this.tubeName = tubeName;
        this.totalEpisodeCount = totalEpisodeCount;
        this.episodeSeconds = episodeSeconds;
    }

    public long getTubeId() {
        return tubeId;
    }

    public String getTubeName() {
        return tubeName;
    }

    public int getTotalEpisodeCount() {
        return totalEpisodeCount;
    }

    public int getEpisodeSeconds() {
        return episodeSeconds;
    }

    @Override
    public String toString() {
        return "KSTubeChannelData{tubeId=" + tubeId + ", tubeName=" + tubeName + ", totalEpisodeCount=" + totalEpisodeCount + "}";
    }
}
