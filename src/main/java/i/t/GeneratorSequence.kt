package i.t

class GeneratorSequence<T : Any>(
    val getInitialValue: () -> T?,
    val getNextValue: (T) -> T?,
) : Sequence<T> {

    final override fun iterator(): Iterator<T> = object : Iterator<T> {
        private var nextItem: T? = null

        private var nextState: Int = -2 // -2 for seed not calculated yet
        // -1 for next value not calculated yet
        //  0 for calculated and it is the end
        //  1 for calculated


        private fun calcNext() {
            // The first call takes the seed from getInitialValue; later calls apply getNextValue to the last item.
            nextItem = if (nextState == -2) getInitialValue() else getNextValue(nextItem!!)
            // A null result ends the sequence, and getNextValue is never called again.
            nextState = if (nextItem == null) 0 else 1
        }

        override fun hasNext(): Boolean {
            if (nextState < 0) calcNext()
            return nextState == 1
        }

        override fun next(): T {
            if (nextState < 0) calcNext()
            if (nextState == 0) throw NoSuchElementException()
            val result = nextItem as T
            // nextItem is kept: it is needed to calculate the following value
            nextState = -1
            return result
        }
    }
}
