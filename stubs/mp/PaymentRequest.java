/*
 * Stand-in for the Fortumo billing SDK's payment request, which no registry here serves.
 */
package mp;

public class PaymentRequest {
	String serviceId;
	String displayString;
	String productName;

	public static class PaymentRequestBuilder {
		private final PaymentRequest request = new PaymentRequest();

		/**
		 * appSecret is ignored in this stub; Fortumo's builder stores it with the service id.
		 */
		public PaymentRequestBuilder setService(String serviceId, String appSecret) {
			request.serviceId = serviceId;
			return this;
		}

		public PaymentRequestBuilder setDisplayString(String displayString) {
			request.displayString = displayString;
			return this;
		}

		public PaymentRequestBuilder setProductName(String productName) {
			request.productName = productName;
			return this;
		}

		public PaymentRequestBuilder setType(int type) {
			return this;
		}

		public PaymentRequestBuilder setIcon(int icon) {
			return this;
		}

		public PaymentRequest build() {
			return request;
		}
	}
}
