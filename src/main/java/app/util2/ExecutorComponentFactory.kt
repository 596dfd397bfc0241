/*
 * Wraps executors held in an InstanceSource with DispatcherUtil.fromExecutor, with one factory
 * instance per executor kind. create looks up the Executor bound under a qualifier chosen by
 * variant. Variants 1, 2 and 3 use the worker, blocking-IO and light-task executors, and 0, 4 or
 * any other value uses the main-thread executor.
 */
package app.util2

import app.coroutines.DispatcherUtil
import app.executors.BlockingIoQualifier
import app.executors.LightTaskQualifier
import app.executors.MainThreadQualifier
import app.executors.WorkerQualifier
import app.picture.dao.InstanceSource
import lazy.InstanceFactory
import lazy.TypeKey
import java.util.concurrent.Executor

class ExecutorComponentFactory(val variant: Int) : InstanceFactory {

    companion object {
        /**
         * VARIANT_0 and VARIANT_4 give the same result, because both fall into the else branch of
         * create.
         */
        val VARIANT_0 = ExecutorComponentFactory(0)
        val VARIANT_1 = ExecutorComponentFactory(1)
        val VARIANT_2 = ExecutorComponentFactory(2)
        val VARIANT_3 = ExecutorComponentFactory(3)
        val VARIANT_4 = ExecutorComponentFactory(4)
    }

    override fun create(container: InstanceSource): Any? = when (variant) {
        1 -> {
            DispatcherUtil.fromExecutor(container.get(
                TypeKey(WorkerQualifier::class.java, Executor::class.java)
            ) as Executor)
        }
        2 -> {
            DispatcherUtil.fromExecutor(container.get(
                TypeKey(BlockingIoQualifier::class.java, Executor::class.java)
            ) as Executor)
        }
        3 -> {
            DispatcherUtil.fromExecutor(container.get(
                TypeKey(LightTaskQualifier::class.java, Executor::class.java)
            ) as Executor)
        }
        else -> {
            DispatcherUtil.fromExecutor(container.get(
                TypeKey(MainThreadQualifier::class.java, Executor::class.java)
            ) as Executor)
        }
    }
}
