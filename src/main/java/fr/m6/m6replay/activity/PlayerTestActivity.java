/*
 * Test screen built on MediaPlayerServiceActivity for trying out the bound player service. A
 * checkbox chooses the route: when checked, the live and clip buttons play through the service,
 * with clips played once a background MediaTask has resolved their id. When unchecked, the same
 * buttons launch PlayerActivity instead. A switch swaps the service presenter between a
 * FrameLayoutPresenter over the activity and a WindowPresenter, and a spinner picks the side-view
 * animation. Other buttons show or hide the presenter and toggle the anchor's width and aspect
 * ratio. The presenter watches the anchor view once the service connects and stops watching it on
 * disconnect.
 */
package fr.m6.m6replay.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.Switch;

import hu.welnovik.android.rtlmost.R;
import fr.m6.m6replay.media.anim.sideview.AnimationSideViewPresenter;
import fr.m6.m6replay.media.anim.sideview.AnimatorSideViewPresenter;
import fr.m6.m6replay.media.anim.sideview.NoAnimationSideViewPresenter;
import fr.m6.m6replay.media.anim.sideview.SideViewPresenter;
import fr.m6.m6replay.media.item.BarkerMediaItem;
import fr.m6.m6replay.media.item.LiveMediaItem;
import fr.m6.m6replay.media.item.ReplayMediaItem;
import fr.m6.m6replay.media.presenter.AbstractPresenter;
import fr.m6.m6replay.media.presenter.FrameLayoutPresenter;
import fr.m6.m6replay.media.presenter.Presenter;
import fr.m6.m6replay.media.presenter.WindowPresenter;
import fr.m6.m6replay.media.service.MediaPlayerService;
import fr.m6.m6replay.model.Service;
import fr.m6.m6replay.model.replay.Media;
import fr.m6.m6replay.feature.replay.usecase.GetMediaFromIdUseCase;
import com.obnomex.utils.toothpick.ScopeExt;
import fr.m6.m6replay.widget.AspectRatioFrameLayout;

import java.util.EnumSet;
import java.util.Random;

public class PlayerTestActivity extends MediaPlayerServiceActivity {

    /**
     * The spinner lists these constants in declaration order, and changeSideViewPresenter maps its
     * position back through values(), so reordering them changes what each position builds.
     */
    enum SideViewPresenterType {
        NONE {
            @Override
            SideViewPresenter create() {
                return new NoAnimationSideViewPresenter();
            }
        },
        ONLY_SCALE_NATIVE {
            @Override
            SideViewPresenter create() {
                return new AnimatorSideViewPresenter(false);
            }
        },
        CLASSIC_SCALE {
            @Override
            SideViewPresenter create() {
                return new AnimatorSideViewPresenter(true);
            }
        },
        COMPAT_SCALE {
            @Override
            SideViewPresenter create() {
                return new AnimationSideViewPresenter();
            }
        };

        /**
         * Each call builds a new presenter, so every selection hands the service a fresh instance.
         */
        abstract SideViewPresenter create();
    }

    @Override
    public int getDefaultScreenOrientation() {
        return -1;
    }

    private void updateView() {
        MediaPlayerService mediaPlayerService = getMediaPlayerService();

        if (mediaPlayerService != null) {
            Presenter presenter = mediaPlayerService.getPresenter();

            if (presenter != null) {
                // setChecked fires the switch listener only when the state changes. A matching
                // presenter is therefore kept, while a mismatch makes changeServicePresenter
                // install a new one.
                mPresenterSwitch.setChecked(presenter instanceof FrameLayoutPresenter);
            }
        }

        // The switch can be used only while the service route is chosen.
        mPresenterSwitch.setEnabled(mServiceCheckBox.isChecked());
    }

    private void changeServicePresenter() {
        if (getMediaPlayerService() != null) {
            // Checked builds a presenter over the activity content; unchecked builds a window
            // presenter on the application window token with a fixed window type.
            AbstractPresenter presenter = mPresenterSwitch.isChecked()
                    ? new FrameLayoutPresenter(this, (FrameLayout) this.findViewById(android.R.id.content))
                    : new WindowPresenter(this, getWindow().getDecorView().getApplicationWindowToken(), 2002);

            getMediaPlayerService().setPresenter(presenter);
        }
    }

    private void changeSideViewPresenter() {
        if (getMediaPlayerService() != null) {
            // The selected position indexes the constants directly; position 3, for example, gives
            // COMPAT_SCALE.
            SideViewPresenterType type = SideViewPresenterType.values()[mSideViewPresenterSpinner.getSelectedItemPosition()];
            getMediaPlayerService().setSideViewPresenter(type.create());
        }
    }

    @Override
    public void continueCreate(Bundle savedInstanceState) {
        super.continueCreate(savedInstanceState);

        setContentView(R.layout.main);

        mAnchor = (AspectRatioFrameLayout) findViewById(R.id.anchor);

        mServiceCheckBox = (CheckBox) findViewById(R.id.check);
        mServiceCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                updateView();
            }
        });

        mPresenterSwitch = (Switch) findViewById(R.id.presenter);
        mPresenterSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                changeServicePresenter();
            }
        });

        mSideViewPresenterSpinner = (Spinner) findViewById(R.id.side_view_presenter);
        mSideViewPresenterSpinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, SideViewPresenterType.values()));
        // COMPAT_SCALE is the starting selection.
        mSideViewPresenterSpinner.setSelection(SideViewPresenterType.COMPAT_SCALE.ordinal());
        mSideViewPresenterSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                updateView();
                // With no service bound, changeSideViewPresenter returns without applying the
                // choice.
                changeSideViewPresenter();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        findViewById(R.id.show).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The show and hide buttons do nothing until the service is connected and has a
                // presenter.
                if (getMediaPlayerService() != null && getMediaPlayerService().getPresenter() != null) {
                    getMediaPlayerService().getPresenter().show();
                }
            }
        });
        findViewById(R.id.hide).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getMediaPlayerService() != null && getMediaPlayerService().getPresenter() != null) {
                    getMediaPlayerService().getPresenter().hide();
                }
            }
        });
        findViewById(R.id.size).setOnClickListener(new View.OnClickListener() {
            // Each click swaps the current width with the remembered one, so clicks alternate
            // between two widths. The first click applies MATCH_PARENT.
            int previousWidth = ViewGroup.LayoutParams.MATCH_PARENT;

            @Override
            public void onClick(View v) {
                ViewGroup.LayoutParams lp = mAnchor.getLayoutParams();
                int newWidth = previousWidth;
                previousWidth = lp.width;
                lp.width = newWidth;
                mAnchor.setLayoutParams(lp);
            }
        });
        findViewById(R.id.ratio).setOnClickListener(new View.OnClickListener() {
            boolean mCinema = true;

            @Override
            public void onClick(View v) {
                // Ratios alternate, starting with 16/12 (about 1.33) and then 16/9 (about 1.78);
                // requestLayout makes the anchor measure itself again with the new value.
                mAnchor.setRatio(mCinema ? 16f / 12f : 16f / 9f);
                mAnchor.requestLayout();
                mCinema = !mCinema;
            }
        });
        findViewById(R.id.play_live).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checked plays the live item through the bound service, or does nothing if the
                // service has not yet connected; unchecked opens PlayerActivity with a live
                // intent.
                if (mServiceCheckBox.isChecked()) {
                    if (getMediaPlayerService() != null) {
                        getMediaPlayerService().play(new LiveMediaItem(Service.fromCode("m6replay")));
                    }
                } else {
                    PlayerTestActivity.this.startActivity(PlayerActivity.makeLiveIntent(PlayerTestActivity.this, Service.fromCode("m6replay")));
                }
            }
        });
        findViewById(R.id.play_clip_long).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playMedia("clip_11494124");
            }
        });
        findViewById(R.id.play_clip_short).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playMedia("clip_11500840");
            }
        });
        findViewById(R.id.play_clip_barker).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Random rnd = new Random();
                // One service with the DIGITAL template is picked at random, and its loop video
                // plays as a barker.
                Service[] services = Service.filter(new Service.TemplatePredicate(EnumSet.of(Service.Template.DIGITAL)));
                playBarker(services[rnd.nextInt(services.length)]);
            }
        });

        // Syncs the switch with the checkbox before the service connects; the checkbox listener
        // keeps them in step afterwards.
        updateView();
    }

    @Override
    public void onServiceConnected(MediaPlayerService mediaPlayerService) {
        // The base class installs its presenter first, so the presenter read next is the one it
        // has just set.
        super.onServiceConnected(mediaPlayerService);

        // Set the anchor that the presenter will use to change video dimensions
        Presenter presenter = mediaPlayerService.getPresenter();

        if (presenter != null) {
            // The presenter follows the anchor's size, which the size and ratio buttons change.
            presenter.startWatchAnchor(mAnchor);

            // A window presenter is given this activity's application window token, so its window
            // attaches to this activity.
            if (presenter instanceof WindowPresenter) {
                ((WindowPresenter) presenter).setToken(getWindow().getDecorView().getApplicationWindowToken(), 2002);
            }
        }
    }

    @Override
    public void onServiceDisconnected(MediaPlayerService mediaPlayerService) {
        // Runs after the base hand-off, so stopWatchAnchor acts on whichever presenter the service
        // holds after that swap, if any.
        super.onServiceDisconnected(mediaPlayerService);

        if (mediaPlayerService != null && mediaPlayerService.getPresenter() != null) {
            mediaPlayerService.getPresenter().stopWatchAnchor();
        }
    }

    private void playMedia(String mediaId) {
        playMedia(mediaId, false);
    }

    private void playBarker(Service service) {
        String videoId = Service.getLoopVideoId(service);
        playMedia(videoId, true);
    }

    private void playMedia(String mediaId, boolean barker) {
        if (mServiceCheckBox.isChecked()) {
            // Cancelling the previous task means only the latest tap can play: AsyncTask skips
            // onPostExecute for a cancelled task and calls onCancelled instead.
            if (mMediaTask != null) {
                mMediaTask.cancel(true);
            }
            mMediaTask = new MediaTask(barker);
            mMediaTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, mediaId);
        } else {
            // Off the service route the clip opens in PlayerActivity, which resolves the id
            // itself.
            PlayerTestActivity.this.startActivity(PlayerActivity.makeClipIntent(PlayerTestActivity.this, mediaId));
        }
    }

    private void playMedia(Media media, boolean barker) {
        if (getMediaPlayerService() != null) {
            // Barker media play as a BarkerMediaItem and other media as a ReplayMediaItem; nothing
            // plays if the service disconnected while the request ran.
            if (barker) {
                getMediaPlayerService().play(new BarkerMediaItem(media));
            } else {
                getMediaPlayerService().play(new ReplayMediaItem(media));
            }
        }
    }

    AspectRatioFrameLayout mAnchor;
    CheckBox mServiceCheckBox;
    MediaTask mMediaTask;
    Switch mPresenterSwitch;
    Spinner mSideViewPresenterSpinner;

    private class MediaTask extends AsyncTask<String, Void, Media> {

        /**
         * Kept from the tap, so the resolved media plays as the right item type.
         */
        boolean mBarker;

        public MediaTask(boolean barker) {
            mBarker = barker;
        }

        @Override
        protected Media doInBackground(String... params) {
            return ScopeExt.openActivityScope(PlayerTestActivity.this).getInstance(GetMediaFromIdUseCase.class)
                    .execute(new GetMediaFromIdUseCase.Params(params[0], Service.defaultService))
                    .toMaybe().onErrorComplete().blockingGet();
        }

        @Override
        protected void onPostExecute(Media media) {
            super.onPostExecute(media);
            // A failed request completes empty and yields null, which is ignored.
            if (media != null) {
                playMedia(media, mBarker);
            }
        }
    }
}
