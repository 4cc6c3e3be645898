/*
 * Base for reporters that report when the player starts. It passes the context, service and media
 * unit captured at construction to doReport.
 */
package fr.m6.m6replay.media.reporter;

import android.content.Context;

import fr.m6.m6replay.media.player.PlayerState;
import fr.m6.m6replay.model.Service;
import fr.m6.m6replay.model.replay.MediaUnit;

public abstract class AbstractBarkerReporter extends AbstractReporter {

    private Service mService;
    private MediaUnit mMediaUnit;
    private Context mContext;

    public AbstractBarkerReporter(Context context, Service service, MediaUnit mediaUnit) {
        // Both flags passed to AbstractReporter are false.
        super(false, false);
        mContext = context;
        mService = service;
        mMediaUnit = mediaUnit;
    }

    @Override
    public void start(PlayerState player) {
        super.start(player);
        // Runs after super.start on every start call, so each start reports once more.
        doReport(mContext, mService, mMediaUnit);
    }

    protected abstract void doReport(Context context, Service service, MediaUnit mediaUnit);
}
