/*
 * Handles a click on a selection item: if the request is an action request with flag 29, it builds
 * a result for the request's target that carries a selection action routed by the item's key and
 * labelled with the entry's label, then stores that result on the request. In mode 0 it also
 * records the item's entity id in the dialog arguments, and then it dismisses the owner's dialog.
 */
package app.selection;

import core.RequestContext;
import core.SelectionAction;
import core.SelectionCallback;
import engine.ExtendedRequest;
import request.ActionRequest;
import routing.Routes;
import target.RequestTarget;
import target.TargetBuilder;

import android.view.View;

public final class SelectionClickListener implements View.OnClickListener {
    public final SelectionHost owner;
    public final RequestContext request;
    public final SelectionCallback listener;
    public final SelectionItem item;

    public SelectionClickListener(SelectionHost owner, RequestContext request,
            SelectionCallback listener, SelectionItem item) {
        this.owner = owner;
        this.request = request;
        this.listener = listener;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        // Throws NullPointerException here if owner is null, before the request is touched.
        owner.getClass();
        ActionRequest actionRequest = (ActionRequest) request;
        // Nothing happens unless the request supports flag 29
        if (actionRequest.hasFlag(29)) {
            // A request carrying flag 29 must also be an ExtendedRequest, or this cast throws
            // ClassCastException.
            ExtendedRequest extReq = (ExtendedRequest) actionRequest;
            RequestTarget target = (RequestTarget) extReq.getTarget();
            target.getClass();

            TargetBuilder builder = new TargetBuilder(target);

            SelectionAction action =
                    new SelectionAction(listener, Routes.routeFor(item.key));

            builder.setAction(action);
            builder.configure(item.entry.info.label, false);
            extReq.setResult(builder.build());

            String entityId = item.entityId;

            // Only mode 0 records the entity id; any other mode goes straight to dismissal.
            switch (owner.mode) {
                case 0:
                    owner.dialogState.args.values[1] = entityId;
                    break;
            }

            owner.dialogHost.dialog.dismiss();
        }
    }
}
