/*
 * Navigator action that carries a target and an action id. For id 0 the target is the loaded box
 * list: a list with at least one box sends the navigator to showBoxes, and an empty list sends it
 * to navigateToNext. Other ids do nothing.
 */
package app.settings.pairing;

import app.presentation.BasePresenter;

import java.util.List;

import tracking.Tracker;

public final class PresenterAction implements BasePresenter.NavigatorAction {
    public final int actionId;
    public final Object target;

    public PresenterAction(Object target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final void apply(Tracker navigator) {
        switch (this.actionId) {
            case 0:
                // The target must be a List and the navigator a BoxListView, or these casts throw.
                // For example, two boxes lead to showBoxes.
                List list = (List) this.target;
                PairingPresenter.BoxListView boxListView = (PairingPresenter.BoxListView) navigator;
                if (list.size() > 0) {
                    boxListView.showBoxes();
                    return;
                } else {
                    boxListView.navigateToNext();
                    return;
                }
        }
    }
}
