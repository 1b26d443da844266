// Part of the stand-in app server (see StandInServer): the Stripe REST paths the app calls
// (api.stripe.com cannot be had here), on the stored customers' cards and connected accounts.
package standin.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * Cards are rows of "stripe_payment_methods" (id, customer, card{brand,last4,exp_month,exp_year});
 * connected accounts rows of "stripe_accounts" (id, details_submitted, charges_enabled...).
 * As a gateway nobody has paid, a card's payment stays "processing" unless the card's row says
 * "pays": true (a test's own call sets it); the app server books only succeeded payments. Calls
 * need the secret key of the constants (stripe_s_dev_key, or stripe_s_key when live).
 */
public class StripeApi implements StandInServer.Endpoints {

    @Override
    public void register(StandInServer server) {
        server.plain("/v1/payment_methods", call -> list(authorized(call), call.param("customer")));
        server.plainUnder("/v1/payment_methods/", this::detach);
        server.plain("/v1/payment_intents", this::paymentIntent);
        server.plain("/v1/account_links", this::accountLink);
        server.plainUnder("/v1/accounts/", this::account);
    }

    /** The customer's cards as a Stripe list. */
    private Reply list(State state, String customer) throws Exception {
        JSONArray data = new JSONArray();
        JSONArray cards = state.list("stripe_payment_methods");
        for (int i = 0; i < cards.length(); i++) {
            JSONObject card = cards.getJSONObject(i);
            if (customer != null && customer.equals(card.optString("customer", null))) data.put(card);
        }
        // Every matching card comes back in one page with has_more false. Stripe returns at most
        // limit items (10 by default) and pages the rest.
        return Reply.json(new JSONObject().put("object", "list").put("url", "/v1/payment_methods").put("has_more", false).put("data", data));
    }

    /** POST /v1/payment_methods/{id}/detach: the card leaves its customer. */
    private Reply detach(Call call) throws Exception {
        State state = authorized(call);
        String[] parts = call.path().split("/");
        JSONObject card = parts.length == 5 && parts[4].equals("detach") ? state.find("stripe_payment_methods", "id", parts[3]) : null;
        if (card == null) return error(404, "No such PaymentMethod: '" + (parts.length > 3 ? parts[3] : "") + "'");
        // A card with no customer is detached again here without error. Stripe refuses to detach a
        // PaymentMethod that is not attached to a customer.
        card.put("customer", JSONObject.NULL);
        return Reply.json(card);
    }

    /** A confirmed off-session payment with one of the customer's cards. */
    private Reply paymentIntent(Call call) throws Exception {
        State state = authorized(call);
        JSONObject card = state.find("stripe_payment_methods", "id", call.param("payment_method"));
        if (card == null || !card.optString("customer").equals(call.param("customer"))) {
            return error(400, "No such PaymentMethod: '" + call.param("payment_method") + "'");
        }
        long amount = Long.parseLong(call.param("amount", "0"));
        // Only amounts under 1 are refused here. Stripe also refuses amounts below its minimum
        // charge for the currency.
        if (amount <= 0) return error(400, "This value must be greater than or equal to 1.");
        boolean isPaid = card.optBoolean("pays");
        JSONObject intent = new JSONObject().put("object", "payment_intent").put("amount", amount)
                .put("currency", call.param("currency", "").toLowerCase()).put("customer", call.param("customer"))
                .put("payment_method", card.optString("id")).put("created", System.currentTimeMillis() / 1000)
                .put("statement_descriptor_suffix", call.param("statement_descriptor_suffix"))
                .put("status", isPaid ? "succeeded" : "processing");
        state.add("stripe_payment_intents", "number", intent);
        intent.put("id", "pi_" + intent.getString("number"));
        JSONObject charge = new JSONObject().put("id", "ch_" + intent.getString("number")).put("object", "charge")
                .put("amount", amount).put("paid", isPaid).put("status", isPaid ? "succeeded" : "pending")
                .put("outcome", isPaid ? new JSONObject().put("type", "authorized").put("network_status", "approved_by_network")
                        .put("seller_message", "Payment complete.") : JSONObject.NULL);
        intent.put("charges", new JSONObject().put("object", "list").put("data", new JSONArray().put(charge)));
        return Reply.json(intent);
    }

    /** An onboarding link of a connected account; the page itself is Stripe's (a web page). */
    private Reply accountLink(Call call) throws Exception {
        State state = authorized(call);
        JSONObject account = state.find("stripe_accounts", "id", call.param("account"));
        if (account == null) return error(400, "No such account: '" + call.param("account") + "'");
        long now = System.currentTimeMillis() / 1000;
        JSONObject link = state.add("stripe_account_links", "number", new JSONObject().put("account", account.getString("id"))
                .put("refresh_url", call.param("refresh_url")).put("return_url", call.param("return_url")).put("type", call.param("type")));
        link.put("url", "https://connect.stripe.com/setup/e/" + account.getString("id") + "/" + link.getString("number"));
        return Reply.json(new JSONObject().put("object", "account_link").put("created", now).put("expires_at", now + 300)
                .put("url", link.getString("url")));
    }

    /** GET /v1/accounts/{id}. */
    private Reply account(Call call) throws Exception {
        String id = call.path().substring("/v1/accounts/".length());
        JSONObject account = authorized(call).find("stripe_accounts", "id", id);
        return account == null ? error(404, "No such account: '" + id + "'") : Reply.json(account);
    }

    /**
     * For the app server: the PaymentIntent a pay_response names must have succeeded and not have
     * been booked before; it is booked now.
     */
    static void takePayment(State state, String payResponse) {
        JSONObject intent = null;
        try {
            intent = state.find("stripe_payment_intents", "id", new JSONObject(payResponse).getString("id"));
        } catch (Exception ignored) {
        }
        if (intent == null || !"succeeded".equals(intent.optString("status")) || intent.optBoolean("booked")) {
            throw new Reply.Failure(Reply.fail(400, "k_r35_s1_payment_failed"));
        }
        State.put(intent, "booked", true);
    }

    /** The state, when the call carries the secret key (Basic auth) as Stripe wants. */
    private static State authorized(Call call) {
        State state = call.state();
        String key = state.constant("1".equals(state.constant("is_stripe_live")) ? "stripe_s_key" : "stripe_s_dev_key");
        String expected = "Basic " + Base64.getEncoder().encodeToString((key + ":").getBytes(StandardCharsets.UTF_8));
        // Only this exact Basic header passes here. Stripe also takes the secret key as a Bearer
        // token.
        if (key == null || !expected.equals(call.header("Authorization"))) {
            throw new Reply.Failure(error(401, "Invalid API Key provided"));
        }
        return state;
    }

    /** Stripe's error body. */
    private static Reply error(int status, String message) {
        return Reply.text(status, "application/json", new JSONObject(java.util.Map.of("error",
                new JSONObject(java.util.Map.of("type", "invalid_request_error", "message", message)))).toString());
    }
}
