/*
 * Converts each rollout entry into a RolloutAssignment, shortening long parameter values, and
 * passes the list to the user metadata. A write task is queued only when the update reports a
 * change, so repeating an unchanged state writes nothing.
 */
package app.rollout

import androidx.appcompat.widget.Q1_2

import assignment.RolloutAssignment

import crash.MetadataTask

import rollouts.RolloutEntryImpl
import rollouts.RolloutsState

import app.core.FilterResult

import util.CollectionUtils

import workers.BackgroundWorkers

/**
 * Hands a new rollouts state to the user metadata, which stores the changed assignments on the
 * disk-write worker.
 */
class RolloutsStateSaver(@JvmField val userMetadata: Q1_2) {

    fun updateRolloutsState(rolloutsState: RolloutsState) {
        val metadata = userMetadata
        val assignments = rolloutsState.rolloutAssignments
        val converted = ArrayList<RolloutAssignment>(CollectionUtils.sizeOrDefault(assignments, 10))
        for (entry in assignments) {
            val state = entry as RolloutEntryImpl
            val rolloutId = state.rolloutId
            val parameterKey = state.parameterKey
            var parameterValue = state.parameterValue
            val variantId = state.variantId
            val templateVersion = state.templateVersion
            // Parameter values are capped at 256 characters
            if (parameterValue.length > 256) {
                parameterValue = parameterValue.substring(0, 256)
            }
            converted.add(RolloutAssignment(rolloutId, parameterKey, parameterValue, variantId, templateVersion))
        }
        // Update and the list copy happen under one lock, so the queued list matches the state
        // just stored even with concurrent callers.
        synchronized(metadata.f as FilterResult) {
            if ((metadata.f as FilterResult).update(converted)) {
                val list = (metadata.f as FilterResult).asList()
                (metadata.b as BackgroundWorkers).diskWrite.submit(MetadataTask(2, metadata, list))
                return
            }
        }
    }
}
