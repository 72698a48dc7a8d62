package com.xq.qyad.ui.news;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.xq.qyad.bean.home.MMyCenter;
import com.xq.qyad.bean.task.MTaskBubbleData;

// State of the step home: balance header, task bubbles and the dialogs still to show once.
public class NewsViewModel extends ViewModel {

    private final MutableLiveData<MMyCenter> myCenter = new MutableLiveData<>();
    private final MutableLiveData<MTaskBubbleData> taskBubbles = new MutableLiveData<>();

    // Each dialog of the queue is shown once per view model.
    public final MutableLiveData<Boolean> loginDialogPending = new MutableLiveData<>(true);
    /**
     * Both flags start true, so a new view model shows each dialog. The flags last as long as the
     * view model, including across rotation.
     */
    public final MutableLiveData<Boolean> signDialogPending = new MutableLiveData<>(true);

    public LiveData<MMyCenter> getMyCenter() {
        return myCenter;
    }

    public void setMyCenter(MMyCenter value) {
        // setValue must be called on the main thread, and observers get the new value at once.
        myCenter.setValue(value);
    }

    public LiveData<MTaskBubbleData> getTaskBubbles() {
        return taskBubbles;
    }

    public void setTaskBubbles(MTaskBubbleData value) {
        taskBubbles.setValue(value);
    }
}
