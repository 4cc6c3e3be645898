package com.obnomex.feature.splash.domain.usecase.tasks

import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import splash.SplashNode
import splash.SplashNodeFactory
import splash.SplashRunOptions
import splash.SplashTaskOutcome
import splash.SplashTaskResult
import fr.m6.m6replay.feature.splash.domain.usecase.tasks.SplashTasksRunner
import splashanimation.AnimatedSplashReadyConsumer

class SplashTasksRunnerImpl @Inject constructor(
    val animatedSplashReadyConsumer: AnimatedSplashReadyConsumer,
    factory: SplashNodeFactory,
) : SplashTasksRunner {

    val tasks: LinkedHashSet<SplashNode>
    val taskStates: ConcurrentHashMap<String, SplashTaskOutcome>

    /**
     * Validation runs before any field is set, so a tree with a duplicate throws and no runner is
     * built.
     */
    init {
        val rootNodes = factory.create()
        val nodes = allNodes(rootNodes)
        // Outcomes are cached by name, so two nodes sharing a name would reuse each other's
        // result.
        val duplicatedName = findDuplicate(nodes.map { it.name })
        if (duplicatedName != null) {
            throw Exception("$duplicatedName is already defined!")
        }
        // A code of 0 may be shared by any number of nodes. Only non-zero codes must be unique.
        val duplicatedCode = findDuplicate(nodes.map { it.code }.filter { it != 0 })
        if (duplicatedCode != null) {
            throw Exception("$duplicatedCode is already defined!")
        }
        tasks = rootNodes
        taskStates = ConcurrentHashMap()
    }

    // Emits the outcome, followed by the run of the node's children when the result allows it
    fun emitWithChildren(outcome: SplashTaskOutcome, node: SplashNode, options: SplashRunOptions): Observable<*> {
        val current = Observable.just(outcome)
        val next: Observable<*> = if (outcome.result.canContinue) {
            val children = node.children
            if (!children.isEmpty()) {
                runNodes(children, options)
            } else {
                Observable.empty()
            }
        } else {
            Observable.empty()
        }
        return Observable.concat(current, next)
    }

    // Registers the node as already succeeded so that its task is not executed again
    fun markAsSucceeded(node: SplashNode) {
        val result = SplashTaskResult(true, true)
        val outcome = SplashTaskOutcome(node.task, result, node.name, node.code, 0)
        taskStates[node.name] = outcome
    }

    fun runNodes(nodes: Set<SplashNode>, options: SplashRunOptions): Observable<*> {
        if (options.skipUpdater) {
            // The search covers the whole tree, not only the nodes passed in, and marks just the
            // first match. It repeats on every nested call.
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
            // Only a successful cached outcome is reused. A failed or missing one makes the task
            // run again.
            if (outcome != null && outcome.result.isSuccessful) {
                emitWithChildren(outcome, node, options)
            } else {
                val execution = task.execute().subscribeOn(Schedulers.io())
                val safeExecution = execution.onErrorReturn { SplashTaskResult(false, false) }
                safeExecution.flatMapObservable { result: SplashTaskResult ->
                    val newOutcome = SplashTaskOutcome(task, result, node.name, node.code, 0)
                    // The outcome is stored before the children run, so later runs find it under
                    // the same name.
                    taskStates[node.name] = newOutcome
                    emitWithChildren(newOutcome, node, options)
                }
            }
        }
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
