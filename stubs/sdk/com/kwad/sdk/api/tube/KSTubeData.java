// Stand-in for the Kuaishou content SDK (com.kwad.sdk.api): the drama episode an item plays.
package com.kwad.sdk.api.tube;

public class KSTubeData {

    private final String tubeName;
    private final int episodeNumber;
    private final int totalEpisodeCount;
    private final boolean locked;

    public KSTubeData(String tubeName, int episodeNumber, int totalEpisodeCount, boolean locked) {
        this.tubeName = tubeName;
        this.episodeNumber = episodeNumber;
        this.totalEpisodeCount = totalEpisodeCount;
        this.locked = locked;
    }

    public String getTubeName() {
        return tubeName;
    }

    public int getEpisodeNumber() {
        return episodeNumber;
    }

    // True while the episode still needs unlocking.
    public boolean isLocked() {
        return locked;
    }

    @Override
    public String toString() {
        return "KSTubeData{" + tubeName + " " + episodeNumber + "/" + totalEpisodeCount + (locked ? " locked" : "") + "}";
    }
}
