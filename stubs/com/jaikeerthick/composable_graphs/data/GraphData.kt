// Stand-in for com.github.jaikeerthick:Composable-Graphs (served only by JitPack, not by Maven Central):
// an x-axis label or value.
package com.jaikeerthick.composable_graphs.data

sealed class GraphData {
    data class Number(val value: kotlin.Number) : GraphData() {
        override fun toString(): kotlin.String = value.toString()
    }

    data class String(val value: kotlin.String) : GraphData() {
        override fun toString(): kotlin.String = value
    }
}
