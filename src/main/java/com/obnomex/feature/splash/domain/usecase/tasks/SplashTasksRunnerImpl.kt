/*
 * Runs a tree of splash tasks and folds their outcomes into a stream of SplashTasksRunner.State
 * values. The constructor rejects duplicate names and nonzero error bits; runNodes starts sibling
 * tasks concurrently on the io scheduler and, through emitWithChildren, starts children only when
 * a parent's result allows it. Outcomes are cached by name in taskStates across runs, so succeeded
 * tasks are replayed until reset; the skip options pre-seed that cache.
 */
package com.obnomex.feature.splash.domain.usecase.tasks

import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import splash.SplashNavigation
import splash.SplashPayload
import splash.SplashTaskNode as SplashNode
import splash.SplashTaskTree as SplashNodeFactory
import splash.SplashRunOptions
import splash.SplashTaskOutcome
import splash.SplashTaskResult
import fr.m6.m6replay.feature.splash.domain.usecase.tasks.Payload
import fr.m6.m6replay.feature.splash.domain.usecase.tasks.SplashTasksRunner
import fr.m6.m6replay.helper.UpdaterResult
import com.obnomex.feature.splash.AnimatedSplashReadyConsumer

class SplashTasksRunnerImpl @Inject constructor(
    val animatedSplashReadyConsumer: AnimatedSplashReadyConsumer,
    factory: SplashNodeFactory,
) : SplashTasksRunner {

    val tasks: LinkedHashSet<SplashNode>
    /**
     * Latest outcome per node name, written from io threads as tasks finish and read by later
     * runs.
     */
    val taskStates: ConcurrentHashMap<String, SplashTaskOutcome>

    init {
        val rootNodes = LinkedHashSet(factory.nodes)
        val nodes = allNodes(rootNodes)
        // Names must be unique because outcomes are stored and looked up by name; a duplicate
        // throws while constructing.
        val duplicatedName = findDuplicate(nodes.map { it.name })
        if (duplicatedName != null) {
            throw Exception("$duplicatedName is already defined!")
        }
        // Zero is excluded as it means no error bit, so several nodes may share it; any repeated
        // nonzero bit throws.
        val duplicatedCode = findDuplicate(nodes.map { it.errorBit }.filter { it != 0 })
        if (duplicatedCode != null) {
            throw Exception("$duplicatedCode is already defined!")
        }
        tasks = rootNodes
        taskStates = ConcurrentHashMap()
    }

    // Runs the whole tree; each finished task (and the subtree it keeps from running) counts as terminated
    override fun execute(param: SplashTasksRunner.Param): io.reactivex.Observable<SplashTasksRunner.State> {
        val options = SplashRunOptions(param.isUpdateChecked, param.isInterstitialCompleted)
        val initial = SplashTasksRunner.State(0, countNodes(tasks), null, 0, null, null, null)
        val states = runNodes(tasks, options).ofType(SplashTaskOutcome::class.java).scan(initial) { state, outcome ->
            val node = allNodes(tasks).first { it.name == outcome.name }
            // A blocked node also accounts for every descendant it keeps from running: two
            // children and one grandchild give 1 + 3 = 4.
            val skipped = if (outcome.result.canExecuteChildrenTasks) 0 else countNodes(node.children)
            // Bits accumulate by OR over the previous decimal errorCode: a failure with code 3
            // after one with code 1 gives 2 or 8 = 10, stored as "10"; no bits keeps null.
            val errorBits = (state.errorCode?.toInt() ?: 0) or
                (if (!outcome.result.succeeded && outcome.code != 0) 1 shl outcome.code else 0)
            val next = state.copy(
                terminatedTasks = state.terminatedTasks + 1 + skipped,
                errorCode = if (errorBits != 0) errorBits.toString() else null
            )
            // Each payload type fills its own state field; a result without payload, or of another
            // type, keeps only the counters.
            when (val payload = outcome.result.payload) {
                is SplashPayload.FlagPayload -> next.copy(isConsentSet = payload.value)
                is SplashPayload.TogglePayload -> next.copy(shouldCompleteAccount = payload.value)
                is SplashNavigation -> next.copy(shouldAskMandatorilyExplicitAccountConsent = true)
                is SplashPayload.UpdatePayload -> next.copy(updateAvailable = payload.update)
                is SplashPayload.IntPayload -> next.copy(playServicesStatusCode = payload.value)
                is SplashPayload.ContentPayload -> next.copy(updaterContent = payload.content.let {
                    UpdaterResult.UpdaterDialogContent(it.title, it.message, it.actionUri, it.isSkippable)
                })
                is SplashPayload.InterstitialPayload -> next.copy(interstitialContent = when (val content = payload.content) {
                    is SplashPayload.InterstitialPayload.InterstitialContent.Custom ->
                        Payload.Interstitial.Content.Custom(content.imageUrl, content.actionUrl, content.duration)
                    SplashPayload.InterstitialPayload.InterstitialContent.EmptyInterstitial -> Payload.Interstitial.Content.Default
                })
                else -> next
            }
        }
        // The internal chain uses RxJava 3, but the interface returns the RxJava 2 type, so the
        // states cross over as a buffered Publisher.
        return io.reactivex.Observable.fromPublisher(states.toFlowable(BackpressureStrategy.BUFFER))
    }

    // Forgets every stored outcome, so the next run executes all the tasks again
    override fun reset() {
        taskStates.clear()
    }

    // Emits the outcome, followed by the run of the node's children when the result allows it
    fun emitWithChildren(outcome: SplashTaskOutcome, node: SplashNode, options: SplashRunOptions): Observable<*> {
        val current = Observable.just(outcome)
        val next: Observable<*> = if (outcome.result.canExecuteChildrenTasks) {
            val children = node.children
            if (!children.isEmpty()) {
                runNodes(children, options)
            } else {
                Observable.empty<Any>()
            }
        } else {
            Observable.empty<Any>()
        }
        return Observable.concat(current, next)
    }

    // Registers the node as already succeeded so that its task is not executed again
    fun markAsSucceeded(node: SplashNode) {
        val result = SplashTaskResult(true, true)
        // A success result makes runNodes replay it and run the node's children instead of the
        // task.
        val outcome = SplashTaskOutcome(node.task, result, node.name, node.errorBit, 0)
        taskStates[node.name] = outcome
    }

    fun runNodes(nodes: Set<SplashNode>, options: SplashRunOptions): Observable<*> {
        // Runs on every call, including the recursive ones for children, and overwrites any stored
        // outcome for the first UpdaterTask or InterstitialTask node found.
        if (options.skipUpdater) {
            val updaterNode = allNodes(tasks).firstOrNull { it.task is UpdaterTask }
            if (updaterNode != null) {
                markAsSucceeded(updaterNode)
            }
        }
        if (options.skipInterstitial) {
            val interstitialNode = allNodes(tasks).firstOrNull { it.task is InterstitialTask }
            if (interstitialNode != null) {
                markAsSucceeded(interstitialNode)
            }
        }
        val flows = nodes.map { node ->
            val task = node.task
            val outcome = taskStates[node.name]
            // Only succeeded outcomes are replayed; a stored failure leads to the task being
            // executed again.
            if (outcome != null && outcome.result.succeeded) {
                emitWithChildren(outcome, node, options)
            } else {
                val execution = task.execute().subscribeOn(Schedulers.io())
                // An error becomes a failed result, which blocks the children and is counted
                // instead of ending the whole stream.
                val safeExecution = execution.onErrorReturn { SplashTaskResult(false, false) }
                safeExecution.flatMapObservable { result: SplashTaskResult ->
                    val newOutcome = SplashTaskOutcome(task, result, node.name, node.errorBit, 0)
                    taskStates[node.name] = newOutcome
                    emitWithChildren(newOutcome, node, options)
                }
            }
        }
        // Siblings run concurrently, so outcomes arrive in completion order, not set order.
        return Observable.merge(flows)
    }

    // Walks the node tree, each node followed by its descendants
    private fun allNodes(nodes: Set<SplashNode>): Sequence<SplashNode> = sequence {
        for (node in nodes) {
            yield(node)
            yieldAll(allNodes(node.children))
        }
    }

    companion object {
        @JvmStatic
        fun <T> findDuplicate(values: Sequence<T>): T? =
            values.groupBy { it }.values.firstOrNull { it.size > 1 }?.get(0)

        @JvmStatic
        fun countNodes(nodes: Set<SplashNode>): Int {
            var count = 0
            for (node in nodes) {
                count++
                count += countNodes(node.children)
            }
            return count
        }
    }
}
