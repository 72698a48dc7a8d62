package com.xq.qyad.ui.task;

import androidx.lifecycle.ViewModel;

// View model of the task tab; holds no state yet.
public class TaskViewModel extends ViewModel {
}
