/*
 * Main-thread step that shows goldInfo's value, read when it runs, with a coin suffix.
 */
package com.evvano.manager.fragment;

import com.evvano.manager.R;
import com.evvano.manager.util.AppUtils;
import com.evvano.manager.util.StringUtils;

class ShowGoldsTask implements Runnable {
    final LoadGoldsTask task;

    ShowGoldsTask(LoadGoldsTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        String golds = task.fragment.goldInfo.data + "金币";
        // The span runs from 0 to length minus 2, which covers only the number: "120金币" has length
        // 5, so characters 0 to 3 are colored.
        task.fragment.goldText.setText(StringUtils.colorSpan(golds, AppUtils.getColor(R.color.call_back), 0, golds.length()-2, 0));
    }
}
