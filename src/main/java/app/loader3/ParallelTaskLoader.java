/*
 * Runs a tree of tasks on a shared fixed thread pool while the loading thread waits until every
 * task has finished or been skipped. Subclasses set up state in prepare(), supply the root through
 * createTask(), and combine output in buildResult() after the wait. Each task produces its value
 * on a pool thread, hands it to onResult on the handler's thread and waits for that, then starts
 * its children only on success; a failed task counts down its whole subtree instead. After every
 * count-down, progress is posted to a LiveData as a percentage.
 */
package app.loader3;

import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;

import androidx.lifecycle.MutableLiveData;

import app.action.SyncLatch;
import app.loader.BaseAsyncTaskLoader;

import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;

public abstract class ParallelTaskLoader<T> extends BaseAsyncTaskLoader<T> {
	/**
	 * Two threads per processor, capped at six: 2 processors give 4 threads, and 3 or more give 6.
	 * The pool is static, so all loaders of this kind share it.
	 */
	public static final int maxThreads = Math.min(2 * Runtime.getRuntime().availableProcessors(), 6);
	public static ThreadPoolExecutor executor = (ThreadPoolExecutor) Executors.newFixedThreadPool(maxThreads);
	public static boolean debug = false;
	public static boolean cancelled = false;

	public final MutableLiveData<Integer> progress = new MutableLiveData<>();

	public int taskCount;
	/**
	 * Created without a Looper argument, so it posts to the Looper of the thread that constructed
	 * the loader; onResult runs there.
	 */
	public Handler handler = new Handler();
	public SyncLatch latch;

	public ParallelTaskLoader(Context context) {
		super(context);
		log(String.format(Locale.US, "ParallelTaskLoader number of threads : %d / %d",
				maxThreads, Runtime.getRuntime().availableProcessors()));
	}

	public final void log(String msg) {
		if (debug) {
			String tag = String.format("%s %s", getClass().getSimpleName(), msg);
		}
	}

	public abstract void prepare();

	public abstract T buildResult();

	public abstract ParallelTask<?> createTask();

	/**
	 * Synchronized so concurrent task threads compute and post progress one at a time; with 4
	 * tasks and a remaining count of 1, it posts 75.
	 */
	public final synchronized void publishProgress() {
		int done = taskCount - (int) latch.getCount();

		progress.postValue(taskCount == 0 ? 0 : done * 100 / taskCount);
	}

	@Override
	public final T loadInBackground() {
		prepare();
		final ParallelTask<?> firstTask = createTask();
		// The latch is sized from the whole tree before the root runs, so every child has to be
		// attached by the time createTask() returns.
		taskCount = firstTask.countTasks();

		latch = new SyncLatch(taskCount);
		publishProgress();

		long start = SystemClock.elapsedRealtime();
		executor.execute(firstTask);

		try {
			latch.await();
		} catch (InterruptedException e) {
			// An interrupted wait returns null without building the result.
			return null;
		}

		long elapsed = SystemClock.elapsedRealtime() - start;
		log(String.format(Locale.US, "parallel loader total loading time : %d", elapsed));
		return buildResult();
	}

	public abstract class ParallelTask<D> implements Runnable {
		public ArrayList<ParallelTask<?>> children;

		public final int countTasks() {
			int count;

			// A task counts itself plus every descendant: a root with two children, one of which
			// has its own child, gives 4.
			count = countDescendants();
			++count;
			return count;
		}

		public final void addChild(ParallelTask<?> task) {
			if (children == null) {
				children = new ArrayList<>();
			}

			children.add(task);
		}

		public final int countDescendants() {
			int count = 0;

			if (children != null) {
				for (ParallelTask<?> child : children) {
					count += child.countTasks();
				}
			}

			return count;
		}

		public abstract D produce();

		public void onResult(D result) {
			// Template method
		}

		public abstract boolean isSuccessful(D result);

		@Override
		public final void run() {
			log(String.format("task : %s starting...", getClass().getSimpleName()));
			long start = SystemClock.elapsedRealtime();

			D result = produce();

			// Runs before the success check, so onResult also receives failed results.
			publishResult(result);

			boolean success = isSuccessful(result);

			long elapsed = SystemClock.elapsedRealtime() - start;

			log(String.format(Locale.US, "task : %s %s loading time : %d", getClass().getSimpleName(),
					success ? "[OK]" : "[KO]", elapsed));

			if (children != null && children.size() > 0) {
				if (success) {
					for (ParallelTask<?> child : children) {
						executor.execute(child);
					}
				} else {
					// Skipped descendants are counted down one by one, so the count still covers
					// the full tree and progress rises for each of them.
					int count = countDescendants();

					for (int ii = 0; ii < count; ++ii) {
						latch.countDown();
						publishProgress();
					}
				}
			}

			// Each task counts itself down last, after its children have been queued or skipped.
			latch.countDown();
			publishProgress();
		}

		/**
		 * Poste le résultat à partir du handler principal
		 */
		private void publishResult(final D result) {
			try {
				// A local one-shot latch blocks the worker thread until onResult has run on the
				// handler's thread.
				final CountDownLatch latch = new CountDownLatch(1);

				handler.post(new Runnable() {
					@Override
					public void run() {
						onResult(result);
						latch.countDown();
					}
				});

				latch.await();
			} catch (InterruptedException exc) {
			}
		}
	}

	/**
	 * Always succeeds with no value, so it can act as a parent whose only effect is to start its
	 * children.
	 */
	public final class NoOpTask extends ParallelTask<Void> {
		@Override
		public Void produce() {
			return null;
		}

		@Override
		public boolean isSuccessful(Void result) {
			return true;
		}
	}
}
