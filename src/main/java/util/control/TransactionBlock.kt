/*
 * Reports a transaction as an action: the TransactionParameters fields are flattened into a
 * Transaction of strings and passed to actionHandler with ActionType2.TRANSACTION. A debug line is
 * logged afterwards when monitoring is on.
 */
package util.control

import android.util.Log
import com.beltetra.mobile.android.api.domain.TransactionParameters
import util.protocol.ActionType2
import util.protocol.Transaction

internal class TransactionBlock(private val sdk: SecurityMonitor, private val parameters: TransactionParameters) :
    (SessionManager) -> Unit {

    override fun invoke(instance: SessionManager) {
        with(parameters) {
            // Amount, express and time become text through toString, while the safe call leaves a
            // null actionId as null instead of the text "null".
            val transaction = Transaction(
                    initiator,
                    target.name,
                    target.country,
                    subject.amount.toString(),
                    subject.currency,
                    variableSymbol,
                    specificSymbol,
                    constantSymbol,
                    note,
                    message,
                    express.toString(),
                    actionId?.toString(),
                    time.toString())
            sdk.actionHandler(instance, transaction, ActionType2.TRANSACTION)
        }
        if (sdk.isMonitoringEnabled()) {
            Log.d("pltm", "Transaction")
        }
    }
}
