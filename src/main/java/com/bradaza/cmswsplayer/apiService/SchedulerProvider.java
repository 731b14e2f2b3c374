/*
 * Exposes RxJava schedulers as shared static fields for the computation pool, the Android main
 * thread and the I/O pool; io and io_2 both take Schedulers.io().
 */
package com.bradaza.cmswsplayer.apiService;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SchedulerProvider {
    public static Scheduler computation = Schedulers.computation();

    public static Scheduler mainThread = AndroidSchedulers.mainThread();

    public static Scheduler io = Schedulers.io();

    public static Scheduler io_2 = Schedulers.io();
}
