// Stand-in for the voice-read ad SDK (com.meltara.speech.voicereadsdk): display settings of an advert.
package com.meltara.speech.voicereadsdk.bean;

public class AdvertData {

    private final AdvertTypeConfig advertTypeConfig;

    public AdvertData(AdvertTypeConfig advertTypeConfig) {
        this.advertTypeConfig = advertTypeConfig;
    }

    public AdvertTypeConfig getAdvertTypeConfig() {
        return advertTypeConfig;
    }

    public static class AdvertTypeConfig {
        private final PageConfig pageConfig;
        private final TaskDialogConfig taskDialogConfig;

        public AdvertTypeConfig(PageConfig pageConfig, TaskDialogConfig taskDialogConfig) {
            this.pageConfig = pageConfig;
            this.taskDialogConfig = taskDialogConfig;
        }

        public PageConfig getPageConfig() {
            return pageConfig;
        }

        public TaskDialogConfig getTaskDialogConfig() {
            return taskDialogConfig;
        }
    }

    public static class PageConfig {
        private final String overTaskButtonTextInProgress;

        public PageConfig(String overTaskButtonTextInProgress) {
            this.overTaskButtonTextInProgress = overTaskButtonTextInProgress;
        }

        // Task button text while watching; "${duration}" stands for the seconds left.
        public String getOverTaskButtonTextInProgress() {
            return overTaskButtonTextInProgress;
        }
    }

    public static class TaskDialogConfig {
        // Progress text of the task dialog; "${duration}" stands for the seconds left.
        public final String progressText;

        public TaskDialogConfig(String progressText) {
            this.progressText = progressText;
        }
    }
}
