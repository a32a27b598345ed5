// Stands in for the bank's server: the account statements that its web pages offer through the app's native file
// download. For the signed-in user's account and a month it answers whether a statement exists (checkOnly=true, the
// app's check before downloading) or sends the statement itself, built from that month's transactions.
package com.dratarel.stub.bankserver;

import com.dratarel.stub.bankserver.BankServer.Reply;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class WebRoutes {

    static void register(BankServer server) {
        BankData d = server.data;
        server.register("/accounts/statement", call -> {
            BankData.User user = d.findUser(call.requireSession().username);
            BankData.Account account = d.accounts.get(call.need("account"));
            String month = call.need("month");
            if (account == null || !user.clientIds.contains(account.clientId))
                return Reply.fail(403, "Not your account");
            List<BankData.Transaction> rows = new ArrayList<>();
            for (BankData.Transaction t : account.transactions)
                if (t.dueDate.startsWith(month)) rows.add(t);
            if ("true".equals(call.param("checkOnly"))) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("fileExists", !rows.isEmpty());
                item.put("text", rows.isEmpty() ? "No statement for " + month + "." : "");
                return Reply.json(Map.of("data", List.of(item)));
            }
            if (rows.isEmpty()) return Reply.fail(404, "No statement for " + month);
            StringBuilder csv = new StringBuilder("date;partner;details;amount;currency\n");
            for (BankData.Transaction t : rows)
                csv.append(t.dueDate).append(';').append(t.partner).append(';').append(t.paymentDetails).append(';')
                        .append(t.type == 1 ? "-" : "").append(t.amount).append(';').append(t.currency).append('\n');
            return new Reply(200, "text/csv; charset=utf-8", csv.toString())
                    .header("Content-Disposition", "attachment; filename=statement-" + month + ".csv");
        });
    }
}
